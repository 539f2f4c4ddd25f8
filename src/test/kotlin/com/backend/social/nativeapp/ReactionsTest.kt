/*
 * Checks a group reaction round trip. Alice is a BackendClient session whose
 * NativeGroupConversation screen is set directly on a bare ComponentActivity. Bob is a raw
 * WebSocket whose text frames are parsed into a queue. The test creates the group through Alice's
 * client and has Bob post a message over the socket. Alice then taps a reaction, and the test
 * reads Bob's reaction-update frame, Alice's counts and the who-reacted sheet. next() discards
 * frames of other types while it searches, so each call consumes the queue up to the frame it
 * returns.
 */
package com.backend.social.nativeapp

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Reactions in a group conversation, the screen composed as the shell composes it (groups are
 * not reachable from the shell on this branch); Bob on a plain socket.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class ReactionsTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient()
    /**
     * OkHttp's listener thread adds frames here and next() takes them on the test thread; the
     * blocking queue hands frames between the two threads.
     */
    private val frames = LinkedBlockingQueue<JSONObject>()
    /**
     * `lazy` delays taking the application context until the test body first uses the client, once
     * Robolectric has set it up.
     */
    private val client by lazy { BackendClient(ApplicationProvider.getApplicationContext<Application>()) }

    /**
     * Matches whole texts only, so "❤️ 1" must be a node's complete label.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Logs Bob in over HTTP and opens /socket with his session cookies. Every text frame he
     * receives is parsed as JSON and queued.
     */
    private fun bobConnects(url: String): WebSocket {
        val login = http.newCall(
            Request.Builder().url("$url/login")
                .post(JSONObject().put("username", "bob").put("password", "password2").toString().toRequestBody("application/json".toMediaType()))
                .build(),
        ).execute()
        val cookies = login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
        return http.newWebSocket(
            Request.Builder().url("$url/socket").header("Cookie", cookies).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(JSONObject(text))
                }
            },
        )
    }

    /**
     * Returns the first queued frame whose "type" equals [type], dropping any other frames before
     * it. It returns null once 5 seconds pass with no frame at all.
     */
    private fun next(type: String): JSONObject? {
        while (true) {
            val frame = frames.poll(5, TimeUnit.SECONDS) ?: return null
            if (frame.optString("type") == type) return frame
        }
    }

    @Test
    fun aReactionShowsOnBothSidesAndTheWhoReactedSheetListsAlice() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        // Both calls run inside runBlocking; the profile this returns is what the screen receives
        // as the signed-in account.
        val account = runBlocking {
            client.loginSession("alice", "password1")
            client.fetchUserProfile()
        }
        // Creates the group "Amis" with bob as its member and takes its id from the reply's
        // "group" object.
        val group = JSONObject(client.request("POST", "/groups", """{"name":"Amis","members":["bob"]}""").body).getJSONObject("group").getString("id")
        val bob = bobConnects(System.getProperty("backend.url"))
        bob.send(JSONObject().put("ty", "group_message").put("gid", group).put("tx", "Salut Alice").put("smi", "m-1").toString())
        // Waiting for Bob's message to come back ensures it exists before the screen loads. The
        // frame itself is not checked, and a timeout here only returns null.
        next("receive_group_message")

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            NativeGroupConversation(client, account, group, null, {}, {}, currentComposer, 0)
        }
        // Both texts are required: the message must be loaded and the group's connection
        // established before the reaction tap.
        compose.waitUntil(10_000) { shown("Salut Alice") && shown("Groupe connecté") }
        compose.waitForNode("❤️")
        compose.onNodeWithText("❤️").performClick()

        // Bob's side gets the new counts, Alice's bubble shows them
        assertEquals(1, next("group_message_reaction_update")?.getJSONObject("reactions")?.optInt("❤️"))
        compose.waitUntil(10_000) { shown("❤️ 1") }

        // A tap on the counts opens the who-reacted sheet
        compose.onNodeWithText("❤️ 1").performClick()
        compose.waitUntil(10_000) { shown("❤️ alice") }
        // Code 1000 is the WebSocket normal closure.
        bob.close(1000, null)
    }
}
