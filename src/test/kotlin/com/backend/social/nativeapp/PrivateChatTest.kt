package com.backend.social.nativeapp

import androidx.compose.ui.test.hasContentDescription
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
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /** A user outside the app: signed in over HTTP, with the private-chat socket open. */
    inner class Peer(val name: String, password: String) {
        private val http = OkHttpClient()
        private val url = System.getProperty("backend.url")
        val frames = LinkedBlockingQueue<JSONObject>()
        private val cookies = http.newCall(
            Request.Builder().url("$url/login").post(JSONObject().put("username", name).put("password", password).toString().toRequestBody(json)).build(),
        ).execute().headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
        val socket: WebSocket = http.newWebSocket(
            Request.Builder().url("$url/socket").header("Cookie", cookies).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(JSONObject(text))
                }
            },
        )

        fun send(frame: JSONObject) = socket.send(frame.toString())

        fun post(path: String, body: JSONObject) = http.newCall(
            Request.Builder().url(url + path).header("Cookie", cookies).post(body.toString().toRequestBody(json)).build(),
        ).execute().use { it.code }

        /** The next frame of [type], skipping the others. */
        fun next(type: String): JSONObject? {
            while (true) {
                val frame = frames.poll(10, TimeUnit.SECONDS) ?: return null
                if (frame.optString("type") == type) return frame
            }
        }
    }

    private val json = "application/json".toMediaType()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun described(text: String) = compose.onAllNodes(hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()

    /** Signs [name] in through the start and opens the "Privé" tab. */
    private fun signInToPrivateTab(name: String, password: String) {
        compose.onNodeWithText("Email").performTextInput(name)
        compose.onNodeWithText("Password").performTextInput(password)
        compose.onNodeWithText("Password").performImeAction()
        compose.waitUntil(10_000) { shown("Passer") }
        compose.onNodeWithText("Passer").performClick()
        compose.waitUntil(10_000) { shown("Privé") }
        compose.onNodeWithText("Privé").performClick()
        compose.waitUntil(10_000) { shown("Parler à quelqu'un") }
    }

    private fun sendFromApp(text: String) {
        compose.onNodeWithText("Message").performTextInput(text)
        compose.onNodeWithContentDescription("Envoyer").performClick()
    }

    private fun longPress(text: String) = compose.onNodeWithText(text).performTouchInput { longClick() }

    @Test
    fun aliceFindsBobBySearchOpensTheChatAndSends() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = Peer("bob", "password2")
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToPrivateTab("alice", "password1")
            compose.onNodeWithText("Rechercher…").performTextInput("bo")
            compose.waitUntil(10_000) { shown("bob") }
            compose.onNodeWithText("bob").performClick()
            compose.waitUntil(10_000) { shown("En ligne") }
            sendFromApp("Salut Bob")
            val received = bob.next("receive_private_message")
            assertEquals("Salut Bob" to "alice", received?.let { it.optString("text") to it.optString("sender") })
            compose.waitUntil(10_000) { shown("Salut Bob") }
        }
        bob.socket.close(1000, null)
    }

    @Test
    fun bobsListShowsTheUnreadConversationAndBobAnswers() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val alice = Peer("alice", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToPrivateTab("bob", "password2")
            alice.send(JSONObject().put("ty", "private_message").put("to", "bob").put("tx", "Coucou Bob").put("smi", "native-1"))
            alice.next("receive_private_message")
            // The list reloads when the tab opens again
            compose.onNodeWithText("Général").performClick()
            compose.onNodeWithText("Privé").performClick()
            compose.waitUntil(10_000) { shown("Coucou Bob") && described("Non lu") }
            compose.onNodeWithText("alice").performClick()
            compose.waitUntil(10_000) { shown("En ligne") }
            sendFromApp("Salut Alice")
            assertEquals("Salut Alice", alice.next("receive_private_message")?.optString("text"))
            // Back on the list, the conversation is read
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.waitUntil(10_000) { shown("Salut Alice") }
            assertEquals(false, described("Non lu"))
        }
        alice.socket.close(1000, null)
    }
}
