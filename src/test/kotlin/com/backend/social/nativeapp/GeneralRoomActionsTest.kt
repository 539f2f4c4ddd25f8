/*
 * Tests the general room with two users: the app, signed in through MainActivity, and a RoomPeer
 * that has its own HTTP login and WebSocket to the same backend. A test either acts in the app and
 * reads the peer's frames to see what the server relayed, or sends frames as the peer and waits
 * for the app's screen to show them. The shared helpers wait until exactly one node matches before
 * a test clicks or types, because the onNode finders throw when several nodes match.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A second user of the stand-in on a plain HTTP session and socket, in the general room. */
class RoomPeer(private val name: String, password: String) {
    private val http = OkHttpClient()
    /**
     * The server's base URL is read from the backend.url system property, which must be set before
     * a peer is built.
     */
    private val url = System.getProperty("backend.url")
    /**
     * Frames arrive on OkHttp's listener thread and are read on the test thread, so a blocking
     * queue hands them across.
     */
    private val frames = LinkedBlockingQueue<JSONObject>()
    val cookies: String
    private val socket: WebSocket

    init {
        // A synchronous POST with the credentials as JSON. The session comes back only in the
        // Set-Cookie headers.
        val login = http.newCall(
            Request.Builder().url("$url/login")
                .post(JSONObject().put("username", name).put("password", password).toString().toRequestBody("application/json".toMediaType()))
                .build(),
        ).execute()
        // Keeps only the name=value part of each Set-Cookie. For example, "session=abc; Path=/;
        // HttpOnly" and "x=1" become "session=abc; x=1".
        cookies = login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
        socket = http.newWebSocket(
            Request.Builder().url("$url/socket").header("Cookie", cookies).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(JSONObject(text))
                }
            },
        )
        // Joins the room "global" at once. newWebSocket returns before the socket opens, and
        // OkHttp queues frames sent before then.
        send(JSONObject().put("ty", "join_public_room").put("rid", "global"))
    }

    fun send(frame: JSONObject) = socket.send(frame.toString())

    /**
     * Outgoing frames use short keys, while incoming ones are read under full names such as type
     * and serverMsgId. The id given here is the one a later reaction targets by smi.
     */
    fun say(id: String, text: String) = send(JSONObject().put("ty", "public_message").put("tx", text).put("smi", id))

    /** The next frame of [type] (read under `type`), skipping the others; null after 5 s without one. */
    fun next(type: String): JSONObject? {
        // Frames of other types are taken off the queue and dropped, so a later call to next never
        // sees them.
        while (true) {
            // The 5 s limit applies to each frame, so a steady stream of other frames keeps the
            // loop waiting.
            val frame = frames.poll(5, TimeUnit.SECONDS) ?: return null
            if (frame.optString("type") == type) return frame
        }
    }

    /**
     * 1000 is the WebSocket protocol's normal-closure code.
     */
    fun close() = socket.close(1000, null)
}

/** Alice signs in through MainActivity and passes the onboarding into the shell. */
fun ComposeTestRule.signInToShell(name: String, password: String) {
    // Waits first because the login form may not be composed yet when the activity starts.
    waitForNode("Email")
    onNodeWithText("Email").performTextInput(name)
    onNodeWithText("Password").performTextInput(password)
    onNodeWithText("Password").performImeAction()
    // The room's input hint appears only once the shell is open on the general room.
    waitForNode("Écris quelque chose")
}

/**
 * True as soon as any node's text contains the given text. Tests also use it negated, to wait for
 * text to disappear.
 */
fun ComposeTestRule.shows(text: String) = onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

/** Waits for the one node [matcher] finds: the node a test then clicks or types into, not a neighbour of it. */
fun ComposeTestRule.waitForNode(matcher: SemanticsMatcher) = waitUntil(10_000) { onAllNodes(matcher).fetchSemanticsNodes().size == 1 }

/** Waits for the one node whose whole text is [text] (the node `onNodeWithText(text)` finds). */
fun ComposeTestRule.waitForNode(text: String) = waitForNode(hasText(text))

/** Waits for the one node described as [label] (the node `onNodeWithContentDescription(label)` finds). */
fun ComposeTestRule.waitForDescribed(label: String) = waitForNode(hasContentDescription(label))

/** Long-presses the message [text] of the general room, which opens its action sheet. */
fun ComposeTestRule.openMessageMenu(text: String) {
    waitForNode(text)
    // longClick holds the press long enough to count as a long-click rather than a tap.
    onNodeWithText(text).performTouchInput { longClick() }
    // The sheet counts as open once its "Répondre" action shows.
    waitUntil(5_000) { shows("Répondre") }
}

/** The shell and the general room's own message actions, with bob in the room on his own socket. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class GeneralRoomActionsTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Both accounts exist before the peer is built, because the peer logs in from its constructor.
     * The peer is closed after the scenario ends.
     */
    private fun inRoom(test: (RoomPeer) -> Unit) {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = RoomPeer("bob", "password2")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInToShell("alice", "password1")
            test(bob)
        }
        bob.close()
    }

    /** Alice posts [text]; returns its id as bob receives it. */
    private fun alicePosts(bob: RoomPeer, text: String): String {
        compose.onNodeWithText("Écris quelque chose").performTextInput(text)
        compose.waitForDescribed("Envoyer le message")
        compose.onNodeWithContentDescription("Envoyer le message").performClick()
        // The server id comes from the peer's copy of the message, and the !! fails the test if
        // that copy does not arrive within 5 s. The test then also waits for the text to show in
        // the app.
        return bob.next("receive_public_message")!!.optString("serverMsgId").also { compose.waitUntil(10_000) { compose.shows(text) } }
    }

    @Test
    fun theShellShowsBothTabsAndSwitchesBetweenThem() = inRoom {
        compose.onNodeWithText("Général").assertExists()
        compose.waitForNode("Privé")
        compose.onNodeWithText("Privé").performClick()
        // "Messages privés" shows only on the private tab, and its absence below confirms the
        // switch back.
        compose.waitUntil(5_000) { compose.shows("Messages privés") }
        compose.waitForNode("Général")
        compose.onNodeWithText("Général").performClick()
        compose.waitUntil(5_000) { compose.shows("Écris quelque chose") && !compose.shows("Messages privés") }
    }

    @Test
    fun editingOwnMessageShowsTheNewTextForBothUsers() = inRoom { bob ->
        val id = alicePosts(bob, "Premier jet")
        compose.openMessageMenu("Premier jet")
        compose.waitForNode("Modifier")
        compose.onNodeWithText("Modifier").performClick()
        // The input now holds the message's text
        compose.waitForNode(hasSetTextAction() and hasText("Premier jet"))
        // performTextReplacement replaces the whole contents of the input rather than appending to
        // it.
        compose.onNode(hasSetTextAction() and hasText("Premier jet")).performTextReplacement("Version finale")
        // The input takes one send a second (its anti-spam throttle)
        Thread.sleep(1_000)
        // The same send button now sends an edit. The peer gets public_message_edited carrying the
        // original id, not a new message.
        compose.onNodeWithContentDescription("Envoyer le message").performClick()
        val edited = bob.next("public_message_edited")!!
        assertEquals(id to "Version finale", edited.optString("serverMsgId") to edited.optString("text"))
        // "modifié" is the marker shown on an edited message.
        compose.waitUntil(10_000) { compose.shows("Version finale") && compose.shows("modifié") }
    }

    @Test
    fun deletingOwnMessageAfterConfirmationRemovesItForBothUsers() = inRoom { bob ->
        val id = alicePosts(bob, "À effacer")
        compose.openMessageMenu("À effacer")
        compose.waitForNode("Supprimer")
        compose.onNodeWithText("Supprimer").performClick()
        compose.waitUntil(5_000) { compose.shows("Supprimer ce message ?") }
        // waitForNode needs exactly one "Supprimer", so this also waits for the sheet's item to
        // go, leaving only the confirmation button.
        compose.waitForNode("Supprimer")
        compose.onNodeWithText("Supprimer").performClick()
        // The ?. lets a missing frame fail as a mismatch with null instead of as an exception.
        assertEquals(id, bob.next("public_message_deleted")?.optString("serverMsgId"))
        compose.waitUntil(10_000) { !compose.shows("À effacer") }
    }

    @Test
    fun aReactionFromEitherUserShowsForBoth() = inRoom { bob ->
        bob.say("bob-1", "Qui vient ce soir ?")
        compose.openMessageMenu("Qui vient ce soir ?")
        compose.waitForNode("👍")
        compose.onNodeWithText("👍").performClick()
        // After the app's reaction, the reactions object holds one key, for the single emoji used.
        assertEquals(1, bob.next("public_message_reaction_update")!!.getJSONObject("reactions").length())
        compose.waitUntil(10_000) { compose.shows("👍 1") }
        // The peer reacts with the same emoji, so the existing count rises to 2 instead of a
        // second entry appearing.
        bob.send(JSONObject().put("ty", "react_public_message").put("smi", "bob-1").put("em", "👍"))
        compose.waitUntil(10_000) { compose.shows("👍 2") }
    }

    @Test
    fun typingShowsForTheOtherUser() = inRoom { bob ->
        bob.send(JSONObject().put("ty", "typing_status_public").put("rid", "global").put("it", true))
        compose.waitUntil(10_000) { compose.shows("bob est en train d'écrire...") }
        compose.waitForNode("Écris quelque chose")
        compose.onNodeWithText("Écris quelque chose").performTextInput("Je rép")
        // Typing in the input is enough to make the app send a typing status, which the peer
        // receives with the app's user as sender.
        val typing = bob.next("public_typing_status")!!
        assertEquals("alice" to true, typing.optString("sender") to typing.optBoolean("isTyping"))
        // The peer's indicator is still shown after the app's user starts typing.
        assertTrue(compose.shows("bob est en train d'écrire..."))
    }
}
