package com.backend.social.nativeapp

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVibrator
import stubs.backend.SocialRoutes

/** Settings II: Last.fm, display, haptics, support and about, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SecuritySettingsTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * As a getter, this reads the rule's backend on each use, after the rule has set it up.
     */
    private val backend get() = standIns.backend

    /** The node matching [matcher] drawn on the same line as the text [label]. */
    private fun onLineOf(label: String, matcher: SemanticsMatcher): SemanticsNodeInteraction {
        compose.waitForNode(hasText(label, substring = true))
        // onNode needs exactly one match, so the label's text must appear on only one node.
        val line = compose.onNode(hasText(label, substring = true)).fetchSemanticsNode().boundsInRoot
        val nodes = compose.onAllNodes(matcher)
        // A node counts as on the line when its span overlaps the label's. For example, a label
        // from 100 to 148 and a switch from 110 to 140 pass both checks, since 110 < 148 and 140 >
        // 100. The first such node in the collection's order is chosen.
        return nodes[nodes.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top < line.bottom && it.boundsInRoot.bottom > line.top }]
    }

    @Test
    fun lastFmLinksAndTheProfileShowsWhatIsPlaying() {
        backend.addAccount("alice", "password1")
        // Only "alicefm" has a now-playing entry, so linking "nobodyfm" must be refused.
        backend.social.lastfm["alicefm"] = SocialRoutes.NowPlaying("Bohemian Rhapsody", "Queen")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            compose.open("Last.fm")
            compose.field("Pseudo Last.fm").performTextInput("nobodyfm")
            compose.click("Relier")
            compose.waitFor("Ce compte Last.fm n'existe pas.")
            compose.field("Pseudo Last.fm").performTextReplacement("alicefm")
            compose.click("Relier")
            compose.waitFor("Relié à Last.fm (alicefm)")
            // what she plays, as her profile's now-playing line fetches it
            val playing = runBlocking { BackendClient(ApplicationProvider.getApplicationContext()).nowPlayingCoroutine("alice") }
            assertEquals("Bohemian Rhapsody" to "Queen", playing?.let { p -> p.track to p.artist })
        }
    }

    @Test
    fun turningHapticsOffStopsTheVibrations() {
        backend.addAccount("alice", "password1")
        // Clearing the shadow's state first means only this test's taps can count as vibrations.
        ShadowVibrator.reset()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            compose.open("Retours haptiques")
            // Haptics start off, so tapping the toggle on the "Désactivés" line turns them on.
            onLineOf("Désactivés", isToggleable()).performClick()
            compose.waitFor("Activés")
            // Two back steps return to the shell, whose top-bar gear is tapped to trigger a
            // vibration.
            compose.waitForDescribed("Retour")
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.waitForDescribed("Retour")
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.waitForDescribed("Paramètres")
            compose.onNodeWithContentDescription("Paramètres").performClick() // the top bar's buttons vibrate
            assertTrue(ShadowVibrator().isVibrating)
            compose.open("Retours haptiques")
            onLineOf("Activés", isToggleable()).performClick()
            compose.waitFor("Désactivés")
            compose.waitForDescribed("Retour")
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.waitForDescribed("Retour")
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.waitForDescribed("Paramètres")
            // Resetting just before the tap means only this tap could leave the vibrator running.
            ShadowVibrator.reset()
            compose.onNodeWithContentDescription("Paramètres").performClick()
            // Waiting for the settings page ensures the tap was handled before checking that
            // nothing vibrated.
            compose.waitFor("COMPTE")
            assertFalse(ShadowVibrator().isVibrating)
        }
    }

    @Test
    fun theDisplaySwitchPersistsAcrossARestart() {
        backend.addAccount("alice", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            compose.open("Affichage")
            // One tap flips the switch; waitForIdle lets the change be stored before the activity
            // closes.
            onLineOf("Photos de profil animées", isToggleable()).performClick()
            compose.waitForIdle()
        }
        NativeFeatureFlags.animatedAvatarsEnabled.value = false // a new process starts from the code's default
        ActivityScenario.launch(MainActivity::class.java).use {
            // The stored session opens the shell directly, so no sign-in is needed.
            compose.openSettings()
            compose.open("Affichage")
            // The switch is on only if the stored value was read back, since the flag was reset in
            // memory.
            onLineOf("Photos de profil animées", isToggleable()).assertIsOn()
        }
    }

    @Test
    fun supportOpensTheEmailAppAndAboutShowsTheVersionWithItsSevenTapDialog() {
        backend.addAccount("alice", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            compose.open("Aide et support")
            compose.click("Contacter le support par e-mail")
            // Robolectric records the intent the app started; nextStartedActivity returns it.
            val mail = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            // The support row must start an ACTION_SENDTO intent with a mailto address.
            assertEquals(Intent.ACTION_SENDTO to "mailto", mail.action to mail.data?.scheme)
            compose.waitForDescribed("Retour")
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.open("À propos")
            compose.waitFor("Version 1.4.7")
            // Six taps on the version line are not enough to open the dialog.
            repeat(6) { compose.click("Version 1.4.7") }
            assertFalse(compose.shows("Fermer"))
            compose.click("Version 1.4.7")
            // The seventh tap opens the dialog, which repeats the version text, so two nodes show
            // it, along with a "Fermer" button.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Version 1.4.7")).fetchSemanticsNodes().size == 2 && compose.shows("Fermer") }
        }
    }
}
