/*
 * Tests the moderation items in the menu of a general-room message, with alice in the app and bob
 * posting through a RoomPeer. withBobsMessage seeds both accounts and posts bob's message before
 * the app starts. It then signs alice in, opens that message's menu and hands bob to the test
 * body, which checks the result against the backend's state or bob's socket. The last test
 * reverses the roles: bob, a moderator, times alice out over HTTP, and the app must show her
 * refused message.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Report and moderator timeout from a general-room message's menu; bob posts on his own socket. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class MessageModerationTest {
    /**
     * The backend rule is outermost, so it is ready before the compose rule and outlives it.
     */
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * The fixed order is: accounts, then bob's message, then launching the app, so the message is
     * already in the room when alice's shell loads. The menu is open when `test` runs.
     */
    private fun withBobsMessage(aliceIsModerator: Boolean, test: (RoomPeer) -> Unit) {
        // addAccount returns the account record, whose moderator flag decides whether the timeout
        // is accepted.
        standIns.backend.addAccount("alice", "password1").isModerator = aliceIsModerator
        standIns.backend.addAccount("bob", "password2")
        val bob = RoomPeer("bob", "password2")
        bob.say("bob-1", "Message douteux")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInToShell("alice", "password1")
            compose.openMessageMenu("Message douteux")
            test(bob)
        }
        bob.close()
    }

    /** Alice picks the 10-minute timeout in the menu and confirms it. */
    private fun timeOutBobForTenMinutes() {
        // Each click waits for its node first, because the menu and the confirmation dialog appear
        // asynchronously.
        compose.waitForNode("10 min")
        compose.onNodeWithText("10 min").performClick()
        // The confirmation dialog's title must be up before "Confirmer" can be found.
        compose.waitUntil(5_000) { compose.shows("Exclure temporairement ?") }
        compose.waitForNode("Confirmer")
        compose.onNodeWithText("Confirmer").performClick()
    }

    @Test
    fun reportingAMessageReachesTheBackend() = withBobsMessage(aliceIsModerator = false) {
        // The sheet's item, then the confirmation's button ("Signaler", as the interface translations name it)
        compose.waitForNode("Signaler l'utilisateur")
        compose.onNodeWithText("Signaler l'utilisateur").performClick()
        compose.waitUntil(5_000) { compose.shows("Annuler") }
        compose.waitForNode("Signaler l'utilisateur")
        compose.onNodeWithText("Signaler l'utilisateur").performClick()
        // Polls the backend's report list for up to 10 seconds; single() then fails if more than
        // one report arrived.
        compose.waitUntil(10_000) { standIns.backend.social.reports.isNotEmpty() }
        val report = standIns.backend.social.reports.single()
        // The report must name alice as reporter, bob as target and bob's original message id.
        assertEquals(Triple("alice", "bob", "bob-1"), Triple(report.optString("reporter"), report.optString("targetUsername"), report.optString("serverMsgId")))
    }

    @Test
    fun aModeratorsTenMinuteTimeoutStopsThatUserPosting() = withBobsMessage(aliceIsModerator = true) { bob ->
        timeOutBobForTenMinutes()
        // Waits until the confirmation dialog has closed after the timeout was sent.
        compose.waitUntil(10_000) { compose.shows("10 min") && !compose.shows("Exclure temporairement ?") }
        // Remaining time in milliseconds. For example, a 10-minute timeout set 3 seconds ago
        // leaves 597 000, which lies within the accepted 540 000 to 600 000.
        val left = standIns.backend.account("bob")!!.timedOutUntil - System.currentTimeMillis()
        assertTrue(left in 9 * 60_000L..10 * 60_000L)
        bob.say("bob-2", "Je suis encore là")
        // The backend answers bob's post on his own socket with an error frame whose sub_type
        // names the reason.
        assertEquals("timed_out", bob.next("public_message_error")?.optString("sub_type"))
        compose.waitForIdle()
        // waitForIdle lets any pending frame reach the screen first, so the absence of the refused
        // message is not merely a race.
        assertFalse(compose.shows("Je suis encore là"))
    }

    @Test
    fun aTimeoutFromSomeoneWhoIsNotAModeratorIsRefusedAndTheUserStillPosts() = withBobsMessage(aliceIsModerator = false) { bob ->
        timeOutBobForTenMinutes()
        // A non-moderator's timeout is refused and the app shows a generic failure.
        compose.waitUntil(10_000) { compose.shows("Action impossible") }
        bob.say("bob-2", "Je suis encore là")
        // Bob's later message appears, which shows the refused timeout changed nothing.
        compose.waitUntil(10_000) { compose.shows("Je suis encore là") }
    }

    @Test
    fun aTimedOutUserIsToldTheirMessageWasRefused() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2").isModerator = true
        val bob = RoomPeer("bob", "password2")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInToShell("alice", "password1")
            // Bob, a moderator, times alice out over HTTP
            val timeout = okhttp3.OkHttpClient().newCall(
                okhttp3.Request.Builder().url(System.getProperty("backend.url") + "/api/moderation/timeout").header("Cookie", bob.cookies)
                    .post(JSONObject().put("username", "alice").put("minutes", 10).toString().toRequestBody("application/json".toMediaType()))
                    .build(),
            ).execute()
            assertEquals(200, timeout.code)
            compose.waitForNode("Écris quelque chose")
            compose.onNodeWithText("Écris quelque chose").performTextInput("Je parle quand même")
            compose.waitForDescribed("Envoyer le message")
            compose.onNodeWithContentDescription("Envoyer le message").performClick()
            // The refusal text carries the backend's sub_type after the colon.
            compose.waitUntil(10_000) { compose.shows("Message refusé : timed_out") }
            // next yields null, so no public message from alice reached bob.
            assertEquals(null, bob.next("receive_public_message"))
        }
        bob.close()
    }
}
