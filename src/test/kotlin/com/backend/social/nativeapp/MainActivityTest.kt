/*
 * Drives sign-in through MainActivity's login form and checks what follows it. A wrong password
 * first shows the server's error, and the right one then opens the shell on the general room
 * without onboarding or the invite dialog. A second launch with the stored session goes straight
 * to the shell. signIn clears and refills both fields each time, so it can run twice on the same
 * form.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val standIns = StandInsRule()
    private val backend get() = standIns.backend

    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits up to 10 seconds for an exact-text match.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { shown(text) }

    private fun signIn(username: String, password: String) {
        for ((label, value) in listOf("Email" to username, "Password" to password)) {
            // Clearing first matters on the second attempt, when the fields still hold the
            // rejected values.
            compose.onNodeWithText(label).performTextClearance()
            compose.onNodeWithText(label).performTextInput(value)
        }
        // The Password field's IME action submits the form, so no button is clicked.
        compose.onNodeWithText("Password").performImeAction()
    }

    @Test
    fun signInShowsTheServerErrorThenTheShellAndTheStoredSessionSkipsTheForm() {
        backend.addAccount("alice", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("alice", "nope")
            // The server's refusal appears before the retry, which checks that the error is shown
            // and that the form stays usable.
            waitFor("Identifiants incorrects")
            signIn("alice", "password1")
            // an existing account goes straight to the shell: the onboarding and the welcome invite follow a registration
            waitFor("Chat général")
            assertFalse(shown("Passer") || shown("Invite tes potes"))
        }
        // a second start with the stored session shows neither the form, the onboarding nor the invite dialog
        ActivityScenario.launch(MainActivity::class.java).use {
            // The launch reuses the session kept by the first scenario: the wait holds only once
            // the Email field is gone and the shell is up.
            compose.waitUntil(10_000) { !shown("Email") && shown("Chat général") }
            assertFalse(shown("Passer") || shown("Invite tes potes"))
        }
    }
}
