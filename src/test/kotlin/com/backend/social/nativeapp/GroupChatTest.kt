package com.backend.social.nativeapp

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.printToString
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
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Groups and group chat: alice in the app, the other members on plain HTTP and sockets of the stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class GroupChatTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient()
    private val url get() = System.getProperty("backend.url")

    /** A member outside the app: signed in over HTTP, with a socket whose frames are queued. */
    private inner class Member(val name: String) {
        val frames = LinkedBlockingQueue<JSONObject>()
        private val cookies: String
        val socket: WebSocket

        init {
            standIns.backend.addAccount(name, "password-$name")
            val login = http.newCall(
                Request.Builder().url("$url/login")
                    .post(JSONObject().put("username", name).put("password", "password-$name").toString().toRequestBody(JSON))
                    .build(),
            ).execute()
            cookies = login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
            socket = http.newWebSocket(
                Request.Builder().url("$url/socket").header("Cookie", cookies).build(),
                object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        frames.add(JSONObject(text))
                    }
                },
            )
        }

        fun call(method: String, path: String, body: JSONObject? = null): String =
            http.newCall(Request.Builder().url(url + path).header("Cookie", cookies).method(method, body?.toString()?.toRequestBody(JSON)).build())
                .execute().use { it.body!!.string() }

        fun groups(): List<String> = JSONArray(call("GET", "/groups")).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("name") } }

        fun groupId(groupName: String): String = JSONArray(call("GET", "/groups")).let { a ->
            (0 until a.length()).map { a.getJSONObject(it) }.first { it.getString("name") == groupName }.getString("id")
        }

        fun send(groupId: String, text: String) =
            socket.send(JSONObject().put("ty", "group_message").put("gid", groupId).put("tx", text).put("smi", "$name-${System.nanoTime()}").toString())

        /** The text of the next group message this member receives, or null after [seconds]. */
        fun nextGroupMessage(seconds: Long = 5): String? {
            while (true) {
                val frame = frames.poll(seconds, TimeUnit.SECONDS) ?: return null
                if (frame.optString("type") == "receive_group_message") return frame.optString("sender") + ": " + frame.optString("text")
            }
        }
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** alice signs in through the app and reaches the shell. */
    private fun aliceSignsIn() {
        compose.onNodeWithText("Email").performTextInput("alice")
        compose.onNodeWithText("Password").performTextInput("password1")
        compose.onNodeWithText("Password").performImeAction()
        compose.waitUntil(10_000) { shown("Passer") }
        compose.onNodeWithText("Passer").performClick()
        compose.waitUntil(10_000) { shown("Chat général") }
    }

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun membersSeeTheGroupAndExchangeMessages() {
        standIns.backend.addAccount("alice", "password1")
        val bob = Member("bob")
        val carol = Member("carol")
        bob.call("POST", "/groups", JSONObject().put("name", "Les amis").put("members", JSONArray().put("alice").put("carol")))
        ActivityScenario.launch(MainActivity::class.java).use {
            aliceSignsIn()
            compose.onNodeWithContentDescription("Groupes").performClick()
            compose.waitUntil(10_000) { shown("Les amis") }
            compose.onNodeWithText("Les amis").performClick()
            // The group opens, connected to the group socket
            compose.waitUntil(10_000) { shown("Groupe connecté") }
            assertEquals(listOf("Les amis"), carol.groups())

            field("Message").performTextInput("Bonjour à tous")
            compose.onNodeWithContentDescription("Envoyer").performClick()
            assertEquals("alice: Bonjour à tous", bob.nextGroupMessage())
            assertEquals("alice: Bonjour à tous", carol.nextGroupMessage())

            bob.send(bob.groupId("Les amis"), "Salut Alice")
            compose.waitUntil(10_000) { shown("Salut Alice") }
            assertEquals("bob: Salut Alice", carol.nextGroupMessage())
        }
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
