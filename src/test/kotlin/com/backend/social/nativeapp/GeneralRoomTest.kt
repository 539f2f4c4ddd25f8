package com.backend.social.nativeapp

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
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

/** The main shell's general room, with a second user on a plain socket of the stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class GeneralRoomTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient()
    private val frames = LinkedBlockingQueue<JSONObject>()

    private fun shown(text: String) = compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Bob signs in over HTTP and joins the general room on his own socket. */
    private fun bobJoins(url: String): WebSocket {
        val login = http.newCall(
            Request.Builder().url("$url/login")
                .post(JSONObject().put("username", "bob").put("password", "password2").toString().toRequestBody("application/json".toMediaType()))
                .build(),
        ).execute()
        val cookies = login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
        val socket = http.newWebSocket(
            Request.Builder().url("$url/socket").header("Cookie", cookies).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(JSONObject(text))
                }
            },
        )
        socket.send(JSONObject().put("ty", "join_public_room").put("rid", "global").toString())
        return socket
    }

    private fun nextMessage(): JSONObject? {
        while (true) {
            val frame = frames.poll(5, TimeUnit.SECONDS) ?: return null
            if (frame.optString("type") == "receive_public_message") return frame
        }
    }

    @Test
    fun theShellOpensOnTheGeneralRoomWhereHistoryAndNewMessagesReachBothUsers() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = bobJoins(System.getProperty("backend.url"))
        bob.send(JSONObject().put("ty", "public_message").put("tx", "Salut Alice").put("smi", "native-1").toString())
        assertEquals("Salut Alice", nextMessage()?.optString("text"))

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Email").performTextInput("alice")
            compose.onNodeWithText("Password").performTextInput("password1")
            compose.onNodeWithText("Password").performImeAction()
            compose.waitUntil(10_000) { shown("Passer") }
            compose.onNodeWithText("Passer").performClick()
            // The shell opens on the general room, which shows the history
            compose.waitUntil(10_000) { shown("Chat général") && shown("Salut Alice") }

            // An empty message is not sent
            compose.onNodeWithContentDescription("Envoyer le message").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Écris quelque chose").performTextInput("Bonjour Bob")
            compose.onNodeWithContentDescription("Envoyer le message").performClick()
            assertEquals("Bonjour Bob" to "alice", nextMessage()?.let { it.optString("text") to it.optString("sender") })
            compose.waitUntil(10_000) { shown("Bonjour Bob") }

            // Bob's new message reaches Alice's screen live
            bob.send(JSONObject().put("ty", "public_message").put("tx", "Tu vas bien").put("smi", "native-2").toString())
            compose.waitUntil(10_000) { shown("Tu vas bien") }
        }
        bob.close(1000, null)
    }
}
