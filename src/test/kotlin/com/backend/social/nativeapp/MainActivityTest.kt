package com.backend.social.nativeapp

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val standIns = StandInsRule()
    private val backend get() = standIns.backend

    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = compose.waitUntil(10_000) { shown(text) }

    private fun signIn(username: String, password: String) {
        for ((label, value) in listOf("Email" to username, "Password" to password)) {
            compose.onNodeWithText(label).performTextClearance()
            compose.onNodeWithText(label).performTextInput(value)
        }
        compose.onNodeWithText("Password").performImeAction()
    }

    @Test
    fun signInShowsTheServerErrorThenOnboardingOnceAndTheStoredSessionSkipsTheForm() {
        backend.addAccount("alice", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("alice", "nope")
            waitFor("Identifiants incorrects")
            signIn("alice", "password1")
            waitFor("Passer")
            compose.onNodeWithText("Passer").performClick()
            compose.waitUntil(10_000) { !shown("Passer") }
        }
        // a second start with the stored session shows neither the form nor the onboarding
        ActivityScenario.launch(MainActivity::class.java).use {
            // the shell is alice's: its invite dialog shares her link
            compose.waitUntil(10_000) { !shown("Email") && !shown("Passer") && shown("Partager mon lien") }
            compose.onNodeWithText("Partager mon lien").performClick()
            val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("?ref=alice"))
        }
    }
}
