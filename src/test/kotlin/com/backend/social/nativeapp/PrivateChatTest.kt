/*
 * Tests private chats through the shell's "Privé" tab. Peer plays the other user with a logged-in
 * HTTP session and a socket whose incoming frames are parsed into a queue. next drains that queue
 * by type, so a test can check what the backend delivered while the app drives alice or bob on
 * screen. Tests consume the echo frame of each message a Peer sends before going on, so a later
 * next returns the frame under test. UI helpers wait for each node before acting and find message
 * menus by long press.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Private messages from the shell's "Privé" tab, with the other user on a plain HTTP session and socket. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class PrivateChatTest {
    /**
     * Outer rule, so the backend is running before the compose rule and outlasts it.
     */
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /** A user outside the app: signed in over HTTP, with the private-chat socket open. */
    inner class Peer(val name: String, password: String) {
        // Each Peer has its own client, cookies and socket, separate from the app's session.
        private val http = OkHttpClient()
        private val url = System.getProperty("backend.url")
        // Filled from OkHttp's listener thread and read by next on the test thread, which is why a
        // blocking queue is used.
        val frames = LinkedBlockingQueue<JSONObject>()
        // Logs in when the Peer is constructed. The outer `json` is already set by then, because
        // Peers are only built inside test bodies.
        private val cookies = http.newCall(
            Request.Builder().url("$url/login").post(JSONObject().put("username", name).put("password", password).toString().toRequestBody(json)).build(),
        ).execute().headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
        val socket: WebSocket = http.newWebSocket(
            Request.Builder().url("$url/socket").header("Cookie", cookies).build(),
            object : WebSocketListener() {
                // Every text frame is parsed as JSON and queued, whatever its type.
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(JSONObject(text))
                }
            },
        )

        fun send(frame: JSONObject) = socket.send(frame.toString())

        // Returns only the status code; `use` closes the response.
        fun post(path: String, body: JSONObject) = http.newCall(
            Request.Builder().url(url + path).header("Cookie", cookies).post(body.toString().toRequestBody(json)).build(),
        ).execute().use { it.code }

        /** The next frame of [type], skipping the others. */
        fun next(type: String): JSONObject? {
            // Frames of other types are removed and dropped, so a skipped frame cannot be read by
            // a later call.
            while (true) {
                // Each poll waits up to 10 seconds, so null means no frame at all arrived in that
                // time.
                val frame = frames.poll(10, TimeUnit.SECONDS) ?: return null
                // Server frames name their kind under "type", unlike the "ty" key of the frames
                // sent.
                if (frame.optString("type") == type) return frame
            }
        }
    }

    private val json = "application/json".toMediaType()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Matches on content description, for icons such as the unread marker.
     */
    private fun described(text: String) = compose.onAllNodes(hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()

    /** Signs [name] in through the start and opens the "Privé" tab. */
    private fun signInToPrivateTab(name: String, password: String) {
        compose.onNodeWithText("Email").performTextInput(name)
        compose.onNodeWithText("Password").performTextInput(password)
        compose.onNodeWithText("Password").performImeAction()
        compose.waitForNode("Privé")
        compose.onNodeWithText("Privé").performClick()
        compose.waitUntil(10_000) { shown("Parler à quelqu'un") }
    }

    private fun sendFromApp(text: String) {
        // The composer is the editable node showing "Message", which keeps it apart from the
        // search field and the message text.
        compose.waitForNode(hasSetTextAction() and hasText("Message"))
        compose.onNode(hasSetTextAction() and hasText("Message")).performTextInput(text)
        // The input takes one send a second (its anti-spam throttle)
        Thread.sleep(1_000)
        compose.waitForDescribed("Envoyer le message")
        compose.onNodeWithContentDescription("Envoyer le message").performClick()
    }

    /** Long-presses the message [text]; a reply's bubble also quotes the text it answers, so the first (the message itself) is taken. */
    private fun longPress(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text)[0].performTouchInput { longClick() }
    }

    /** Clicks [item] of the menu a long press on [text] opens. */
    private fun menu(text: String, item: String) {
        longPress(text)
        // Waits until exactly one node has the item's text, because onNodeWithText fails when
        // several match, for instance when the item's text also appears in a message.
        compose.waitUntil(5_000) { exactly(item) == 1 }
        compose.onNodeWithText(item).performClick()
    }

    private fun exactly(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    /**
     * Top edge in root coordinates; a smaller value means higher on screen, which the list-order
     * checks compare.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /**
     * Builds a private-message frame; the id given as "smi" is the client's message id.
     */
    private fun privateMessage(to: String, text: String, id: String) =
        JSONObject().put("ty", "private_message").put("to", to).put("tx", text).put("smi", id)

    /** Opens the conversation with [contact] from the list and waits until it is connected. */
    private fun open(contact: String) {
        compose.waitForNode(contact)
        compose.onNodeWithText(contact).performClick()
        // "En ligne" marks the conversation as connected before anything is sent in it.
        compose.waitUntil(10_000) { shown("En ligne") }
    }

    @Test
    fun aliceFindsBobBySearchOpensTheChatAndSends() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = Peer("bob", "password2")
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToPrivateTab("alice", "password1")
            compose.waitForNode("Rechercher…")
            // Two letters are enough for the user search to find bob.
            compose.onNodeWithText("Rechercher…").performTextInput("bo")
            compose.waitForNode("bob")
            compose.onNodeWithText("bob").performClick()
            compose.waitUntil(10_000) { shown("En ligne") }
            sendFromApp("Salut Bob")
            val received = bob.next("receive_private_message")
            // The frame bob receives must carry the text and alice as its sender.
            assertEquals("Salut Bob" to "alice", received?.let { it.optString("text") to it.optString("sender") })
            compose.waitUntil(10_000) { shown("Salut Bob") }
        }
        bob.socket.close(1000, null)
    }

    @Test
    fun bobsListShowsTheUnreadConversationBobAnswersAndOnceBlockedIsRefused() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val alice = Peer("alice", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToPrivateTab("bob", "password2")
            alice.send(JSONObject().put("ty", "private_message").put("to", "bob").put("tx", "Coucou Bob").put("smi", "native-1"))
            // Consumes the frame alice's own socket gets for her message. Otherwise the next call
            // below would return "Coucou Bob" instead of bob's reply.
            alice.next("receive_private_message")
            // The list reloads when the tab opens again
            compose.waitForNode("Général")
            compose.onNodeWithText("Général").performClick()
            compose.waitForNode("Privé")
            compose.onNodeWithText("Privé").performClick()
            // The conversation shows its last message and the "Non lu" marker.
            compose.waitUntil(10_000) { shown("Coucou Bob") && described("Non lu") }
            compose.waitForNode("alice")
            compose.onNodeWithText("alice").performClick()
            compose.waitUntil(10_000) { shown("En ligne") }
            sendFromApp("Salut Alice")
            assertEquals("Salut Alice", alice.next("receive_private_message")?.optString("text"))
            // Once Alice blocks him, Bob's next message is refused on his screen
            assertEquals(200, alice.post("/block-user", JSONObject().put("targetUsername", "bob")))
            sendFromApp("Tu es là ?")
            compose.waitUntil(10_000) { shown("Message refusé : blocked") }
            // Back on the list, the conversation is read
            compose.waitForDescribed("Retour")
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.waitUntil(10_000) { shown("Salut Alice") }
            assertEquals(false, described("Non lu"))
        }
        alice.socket.close(1000, null)
    }

    @Test
    fun replyEditReactAndDeleteReachBothSides() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = Peer("bob", "password2")
        bob.send(privateMessage("alice", "Salut Alice", "native-b1"))
        // Consumes the frame for bob's own message, so the next call after alice's reply returns
        // her answer.
        bob.next("receive_private_message")
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToPrivateTab("alice", "password1")
            open("bob")

            // Alice replies to Bob's message, then edits her answer
            menu("Salut Alice", "Répondre")
            sendFromApp("Oui ?")
            val answer = bob.next("receive_private_message")!!
            // Alice's answer is sent as a reply and names bob as the sender of the quoted message.
            assertEquals("bob", answer.getJSONObject("replyTo").optString("sender"))
            // One match means the answer shows once; the reply's quote shows bob's text, not "Oui
            // ?".
            compose.waitUntil(5_000) { exactly("Oui ?") == 1 }
            menu("Oui ?", "Modifier le message")
            // Choosing edit puts the old text into the composer.
            compose.waitForNode(hasSetTextAction() and hasText("Oui ?"))
            compose.onNode(hasSetTextAction()).performTextReplacement("Oui !")
            // Waits out the composer's one-send-a-second throttle, which the earlier send started.
            Thread.sleep(1_000)
            compose.waitForDescribed("Envoyer le message")
            compose.onNodeWithContentDescription("Envoyer le message").performClick()
            assertEquals("Oui !", bob.next("private_message_edited")?.optString("text"))
            compose.waitUntil(5_000) { exactly("Oui !") == 1 }

            // Alice reacts to Bob's message; Bob reacts to hers and edits his own
            menu("Salut Alice", "❤️")
            assertEquals(1, bob.next("private_message_reaction_update")?.getJSONObject("reactions")?.optInt("❤️"))
            // Bob reacts to alice's answer using the server id from the frame he received.
            bob.send(JSONObject().put("ty", "react_private_message").put("to", "alice").put("smi", answer.getString("serverMsgId")).put("em", "❤️"))
            // Bob's own message is edited by the id he sent; the backend uses it as the server id
            // too, as the deletion check below shows.
            bob.send(JSONObject().put("ty", "edit_private_message").put("to", "alice").put("smi", "native-b1").put("tx", "Salut Alice !"))
            // Two "❤️ 1" nodes, one under each message, and bob's edited text shown once.
            compose.waitUntil(5_000) { exactly("❤️ 1") == 2 && exactly("Salut Alice !") == 1 }

            // Bob deletes his message, Alice hers
            bob.send(JSONObject().put("ty", "delete_private_message").put("to", "alice").put("smi", "native-b1"))
            assertEquals("native-b1", bob.next("private_message_deleted")?.optString("serverMsgId"))
            // Bob's deleted message is gone from alice's screen.
            compose.waitUntil(5_000) { exactly("Salut Alice !") == 0 }
            menu("Oui !", "Supprimer")
            assertEquals(answer.getString("serverMsgId"), bob.next("private_message_deleted")?.optString("serverMsgId"))
            compose.waitUntil(5_000) { exactly("Oui !") == 0 }
        }
        bob.socket.close(1000, null)
    }

    @Test
    fun pinningMovesTheConversationToTheTopAndDeletingTakesItOff() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        standIns.backend.addAccount("carol", "password3")
        val bob = Peer("bob", "password2")
        val carol = Peer("carol", "password3")
        // Each message's own echo is consumed. Carol writes after bob, so her conversation is the
        // newest.
        bob.send(privateMessage("alice", "De Bob", "native-b1"))
        bob.next("receive_private_message")
        carol.send(privateMessage("alice", "De Carol", "native-c1"))
        carol.next("receive_private_message")
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToPrivateTab("alice", "password1")
            compose.waitUntil(10_000) { shown("De Bob") && shown("De Carol") }
            // Without a pin, the list is ordered newest first.
            assert(top("carol") < top("bob")) { "the newest conversation comes first" }
            // The menu opens from a long press on the list row, not inside the chat.
            menu("bob", "Épingler")
            compose.waitUntil(5_000) { shown("Discussion épinglée.") }
            assert(top("bob") < top("carol")) { "the pinned conversation comes first" }
            // Unpinned, it goes back under the newer one
            menu("bob", "Désépingler")
            compose.waitUntil(5_000) { shown("Discussion désépinglée.") }
            assert(top("carol") < top("bob"))
            // Deleting the chat with Carol takes it off the list
            menu("carol", "Supprimer la discussion")
            compose.waitForNode("Confirmer")
            compose.onNodeWithText("Confirmer").performClick()
            compose.waitUntil(5_000) { shown("Discussion supprimée.") }
            // Zero nodes with "carol" means her conversation left the list.
            assertEquals(0, exactly("carol"))
        }
        bob.socket.close(1000, null)
        carol.socket.close(1000, null)
    }

    @Test
    fun blockingBobStopsHisMessages() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = Peer("bob", "password2")
        bob.send(privateMessage("alice", "Salut", "native-b1"))
        bob.next("receive_private_message")
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToPrivateTab("alice", "password1")
            compose.waitUntil(10_000) { shown("Salut") }
            // Blocks bob from his row in the list, then confirms in the dialog.
            menu("bob", "Bloquer l'utilisateur")
            compose.waitForNode("Confirmer")
            compose.onNodeWithText("Confirmer").performClick()
            compose.waitUntil(5_000) { shown("Utilisateur bloqué.") }
            bob.send(privateMessage("alice", "Tu es là ?", "native-b2"))
            // The backend refuses bob's next message with a "blocked" error on his socket.
            assertEquals("blocked", bob.next("private_message_error")?.optString("sub_type"))
            // The menu now offers to unblock
            longPress("bob")
            compose.waitUntil(5_000) { shown("Débloquer l'utilisateur") }
            open("bob")
            // The refused message never reached alice's conversation.
            assertEquals(0, exactly("Tu es là ?"))
        }
        bob.socket.close(1000, null)
    }

    @Test
    fun aTimerSetByAliceRemovesTheMessagesSentUnderItOnceItRunsOut() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = Peer("bob", "password2")
        bob.send(privateMessage("alice", "Avant", "native-b1"))
        bob.next("receive_private_message")
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToPrivateTab("alice", "password1")
            open("bob")
            // The conversation's load (timer, then history) is done before the timer is picked
            compose.waitUntil(10_000) { shown("Avant") }
            compose.waitForDescribed("Messages éphémères")
            compose.onNodeWithContentDescription("Messages éphémères").performClick()
            compose.waitUntil(5_000) { shown("24 heures") }
            compose.onNodeWithText("24 heures").performClick()
            // 24 hours sent as seconds: 24 × 3600 = 86 400, and bob is told of the change.
            assertEquals(86400, bob.next("private_ephemeral_updated")?.optInt("ttlSeconds"))
            compose.waitUntil(5_000) { shown("Les nouveaux messages disparaissent après 24 heures") }
            sendFromApp("Éphémère")
            bob.next("receive_private_message")

            // A day later the message sent under the timer is gone, the one before it stays
            standIns.backend.social.clockOffsetMs = 25 * 3600_000L
            compose.waitForDescribed("Retour")
            compose.onNodeWithContentDescription("Retour").performClick()
            // Leaving and reopening the conversation reloads its history from the backend.
            open("bob")
            compose.waitUntil(5_000) { shown("Avant") }
            // Only the message sent under the timer is gone; the one from before it stays.
            assertEquals(0, exactly("Éphémère"))
        }
        bob.socket.close(1000, null)
    }

    @Test
    fun searchInTheConversationFindsAWordAndStepsThroughTheResults() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = Peer("bob", "password2")
        // Bob sends four messages with ids native-b0 to native-b3. Each echo is consumed before
        // the next message is sent.
        listOf("pomme rouge", "banane", "pomme verte", "vu sur https://fruits.example").forEachIndexed { i, text ->
            bob.send(privateMessage("alice", text, "native-b$i"))
            bob.next("receive_private_message")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToPrivateTab("alice", "password1")
            open("bob")
            compose.waitForDescribed("Rechercher dans la discussion")
            compose.onNodeWithContentDescription("Rechercher dans la discussion").performClick()
            // The empty search finds nothing and cannot step
            compose.waitUntil(5_000) { shown("0 / 0") }
            compose.onNodeWithContentDescription("Résultat suivant").assertIsNotEnabled()
            // One letter is not a search yet
            compose.waitForNode("Rechercher dans la discussion")
            compose.onNodeWithText("Rechercher dans la discussion").performTextInput("p")
            compose.waitForIdle()
            // After one letter, the counter still reads 0 / 0.
            assertEquals(true, shown("0 / 0"))
            // Appends to the field showing "p", making "pomme". That matches "pomme rouge" and
            // "pomme verte", so the counter shows the first of two.
            compose.onNode(hasSetTextAction() and hasText("p")).performTextInput("omme")
            compose.waitUntil(5_000) { shown("1 / 2") }
            compose.onNodeWithContentDescription("Résultat suivant").performClick()
            compose.waitUntil(5_000) { shown("2 / 2") }
            // Next wraps around from the last result: from 2 / 2 back to 1 / 2.
            compose.onNodeWithContentDescription("Résultat suivant").performClick()
            compose.waitUntil(5_000) { shown("1 / 2") }
            // Previous wraps around the other way: from 1 / 2 to 2 / 2.
            compose.onNodeWithContentDescription("Résultat précédent").performClick()
            compose.waitUntil(5_000) { shown("2 / 2") }
            // Only Bob wrote about apples; the link filter lists the links without a word
            compose.waitForNode("Mes messages")
            // "Mes messages" keeps only alice's messages, and she wrote none, so the count falls
            // to 0 / 0.
            compose.onNodeWithText("Mes messages").performClick()
            compose.waitUntil(5_000) { shown("0 / 0") }
            compose.onNode(hasSetTextAction() and hasText("pomme")).performTextReplacement("")
            compose.waitForNode("Liens")
            // With the word cleared, the link filter counts the single message that holds a link.
            compose.onNodeWithText("Liens").performClick()
            compose.waitUntil(5_000) { shown("1 / 1") }
        }
        bob.socket.close(1000, null)
    }
}
