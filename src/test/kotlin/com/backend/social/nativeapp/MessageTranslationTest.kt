package com.backend.social.nativeapp

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/**
 * "Traduire" in a general-room message's menu and Settings › Traduction, over the ML Kit stand-in.
 * The app offers translation on arm64 only and reads the ABIs once ([TranslationHelper.hasArm64Support]):
 * `instrumentedPackages` gives this class a sandbox of its own, so that read sees the arm64 set here.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp", instrumentedPackages = ["com.google.mlkit"])
class MessageTranslationTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun arm64() = ShadowBuild.setSupportedAbis(arrayOf("arm64-v8a", "armeabi-v7a"))

    private fun translate(text: String) {
        compose.openMessageMenu(text)
        compose.waitForNode("Traduire")
        compose.onNodeWithText("Traduire").performClick()
    }

    @Test
    fun translatingAMessageDownloadsTheModelsOnceShowsTheTranslationAndTheSettingsPageDeletesAModel() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = RoomPeer("bob", "password2")
        bob.say("bob-1", "Hello, how are you today?")
        bob.say("bob-2", "The weather is nice today")
        bob.say("bob-3", "Bonjour, comment vas-tu aujourd'hui ?")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInToShell("alice", "password1")

            // identify -> the download dialog for both models -> translate, shown in the translation bar
            translate("Hello, how are you today?")
            compose.waitForNode("Télécharger")
            compose.onNodeWithText("Télécharger").performClick()
            compose.waitUntil(10_000) { compose.shows("[en→fr] Hello, how are you today?") }

            // The models are on the device now: no dialog the second time
            translate("The weather is nice today")
            compose.waitUntil(10_000) { compose.shows("[en→fr] The weather is nice today") }
            assertFalse(compose.shows("Télécharger"))

            // A message already in the user's language is not translated
            translate("Bonjour, comment vas-tu aujourd'hui ?")
            compose.waitUntil(10_000) { compose.shows("Ce message est déjà dans ta langue.") }
            compose.waitUntil(15_000) { !compose.shows("Ce message est déjà dans ta langue.") }

            // Settings › Traduction lists the downloaded models; removing one takes it off the list
            compose.waitForDescribed("Paramètres")
            compose.onNodeWithContentDescription("Paramètres").performClick()
            compose.waitUntil(10_000) { compose.shows("Traduction des messages") }
            compose.onNodeWithText("Traduction des messages").performScrollTo().performClick()
            compose.waitUntil(10_000) { compose.shows("Anglais") && compose.shows("Français") && compose.shows("Retirer") }
            compose.onAllNodesWithText("Retirer")[0].performClick()
            compose.waitUntil(10_000) { !compose.shows("Anglais") && compose.shows("Français") }
            // ... and deletes it from the device
            assertEquals(false to true, runBlocking { TranslationHelper.awaitModelTask("en") to TranslationHelper.awaitModelTask("fr") })
        }
        bob.close()
    }
}
