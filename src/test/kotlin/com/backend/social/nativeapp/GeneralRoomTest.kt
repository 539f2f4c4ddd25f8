/*
 * Drives the app's general room end to end: StandInsRule's backend holds the accounts, Bob talks
 * through a RoomPeer socket, and Alice signs in through MainActivity's UI. Bob posts before Alice
 * opens the app, so his line can only reach her as history. The test then checks an empty send,
 * Alice's message reaching Bob with her name as sender, Bob's later message appearing live, and
 * Bob's message sent after the server closed Alice's room socket.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main shell's general room, with a second user on a plain socket of the stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class GeneralRoomTest {
    /**
     * Order 0 makes StandInsRule the outer rule, so its backend is up before the compose rule
     * starts and stays up until after it ends.
     */
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theShellOpensOnTheGeneralRoomWhereHistoryAndNewMessagesReachBothUsers() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = RoomPeer("bob", "password2")
        bob.say("native-1", "Salut Alice")
        // Bob reading his own message back shows the backend took it before Alice signs in.
        assertEquals("Salut Alice", bob.next("receive_public_message")?.optString("text"))

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Email").performTextInput("alice")
            compose.onNodeWithText("Password").performTextInput("password1")
            compose.onNodeWithText("Password").performImeAction()
            // The shell opens on the general room, which shows the history
            compose.waitUntil(10_000) { shown("Chat général") && shown("Salut Alice") }

            // An empty message is not sent
            compose.waitForDescribed("Envoyer le message")
            compose.onNodeWithContentDescription("Envoyer le message").performClick()
            compose.waitForIdle()
            compose.waitForNode("Écris quelque chose")
            compose.onNodeWithText("Écris quelque chose").performTextInput("Bonjour Bob")
            compose.onNodeWithContentDescription("Envoyer le message").performClick()
            // This must be the first public frame Bob gets after the empty click; had that click
            // sent anything, next would return it and the pair would not match.
            assertEquals("Bonjour Bob" to "alice", bob.next("receive_public_message")?.let { it.optString("text") to it.optString("sender") })
            compose.waitUntil(10_000) { shown("Bonjour Bob") }

            // Bob's new message reaches Alice's screen live
            bob.say("native-2", "Tu vas bien")
            compose.waitUntil(10_000) { shown("Tu vas bien") }

            // The server closes Alice's room socket: she answers, reconnects and sees what Bob said meanwhile
            standIns.backend.sockets.connections.first { it.user.username == "alice" }.socket.close(1000, null)
            bob.say("native-3", "Te revoilà")
            compose.waitUntil(10_000) { shown("Te revoilà") }
        }
        bob.close()
    }
}
