/*
 * Exercises the long-press menu on private messages under Robolectric, against the backend that
 * the rule at order 0 brings up. One test calls the delete action directly with a socket client
 * that was never connected and checks the notice and that the menu state is cleared. The other
 * signs in through the real activity, opens a private chat and drives report, block and unblock
 * from the menu, checking each result through the backend's stored reports and through the frames
 * the second account receives.
 */
package com.backend.social.nativeapp

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The private conversation's message menu (MessageActionsContent): report a message and block then
 * unblock its sender; and where the UI cannot reach them, a delete that cannot go out.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class PrivateMessageActionsTest {
    /**
     * Order 0 makes this rule the outermost one, so it starts before the compose rule and is torn
     * down after it.
     */
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aDeleteWithoutAConnectionIsReportedAndClosesTheMenu() {
        // The client is built but never connected, which is the situation in which the delete must
        // be refused.
        val socket = ChatSocketClient(BackendClient(app))
        val message = NativePrivateMessage("alice", "Oui !", "native-a1", 0L)
        // Holds the message whose menu is open; the action setting it back to null is what closes
        // the menu.
        val menu = mutableStateOf<Any?>(message)
        val notices = mutableListOf<String>()
        // The trailing call runs the action once; each notice it raises is appended to the list in
        // order.
        PrivateMessageAction(socket, message, VibrationHelper(app), { notices += it }, menu)()
        assertEquals(listOf("Suppression impossible : reconnecte-toi puis réessaie."), notices)
        assertNull(menu.value)
    }

    /** Clicks [item] of the menu a long press on the message [text] opens. */
    private fun menu(text: String, item: String) {
        // Each wait is bounded: up to 10 s for the message to render, then up to 5 s for the item
        // to appear after the long press.
        compose.waitUntil(10_000) { compose.shows(text) }
        compose.onNodeWithText(text).performTouchInput { longClick() }
        compose.waitUntil(5_000) { compose.shows(item) }
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun theMessageMenuReportsTheMessageAndBlocksThenUnblocksItsSender() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = RoomPeer("bob", "password2")
        // The keys are type, recipient, text and the client message id; that id is what the report
        // later carries as serverMsgId.
        fun bobWrites(text: String, id: String) = bob.send(JSONObject().put("ty", "private_message").put("to", "alice").put("tx", text).put("smi", id))
        bobWrites("Salut Alice", "native-b1")
        // Waits for the receive_private_message frame, so the first message has gone through
        // before the app is launched.
        bob.next("receive_private_message")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInToShell("alice", "password1")
            compose.onNodeWithText("Privé").performClick()
            compose.waitUntil(10_000) { compose.shows("bob") }
            compose.onNodeWithText("bob").performClick()
            compose.waitUntil(10_000) { compose.shows("En ligne") }

            menu("Salut Alice", "Signaler")
            compose.waitUntil(10_000) { compose.shows("Signalement envoyé à la modération.") }
            // single() fails unless exactly one report was stored, so a duplicate report would
            // fail the test too.
            val report = standIns.backend.social.reports.single()
            assertEquals("bob" to "native-b1", report.optString("targetUsername") to report.optString("serverMsgId"))

            menu("Salut Alice", "Bloquer l'utilisateur")
            compose.waitUntil(10_000) { compose.shows("Utilisateur bloqué.") }
            bobWrites("Tu es là ?", "native-b2")
            // Once blocked, the sender's next message is answered with a private_message_error
            // whose sub_type is "blocked".
            assertEquals("blocked", bob.next("private_message_error")?.optString("sub_type"))

            menu("Salut Alice", "Débloquer l'utilisateur")
            compose.waitUntil(10_000) { compose.shows("Utilisateur débloqué.") }
            bobWrites("Et maintenant ?", "native-b3")
            // After unblocking, delivery is checked in the UI itself: the new text must render in
            // the chat that is still open.
            compose.waitUntil(10_000) { compose.shows("Et maintenant ?") }
        }
        bob.close()
    }
}
