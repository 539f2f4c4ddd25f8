package com.backend.social.nativeapp

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Link previews in a group conversation, the screen composed as the shell composes it (groups are
 * not reachable from the shell on this branch).
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class LinkPreviewTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient()
    /**
     * Built lazily, so it is first created inside the test body, after both rules have been
     * applied.
     */
    private val client by lazy { BackendClient(ApplicationProvider.getApplicationContext<Application>()) }

    /**
     * True as soon as any node carries exactly this text; it never fails when there are no
     * matches, which lets it serve as a polling condition.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Signs bob in over plain HTTP and posts each text to the group on a socket that has no
     * listener, since nothing bob receives is read.
     */
    private fun bobSends(url: String, group: String, vararg texts: String) {
        val login = http.newCall(
            Request.Builder().url("$url/login")
                .post(JSONObject().put("username", "bob").put("password", "password2").toString().toRequestBody("application/json".toMediaType()))
                .build(),
        ).execute()
        // Each Set-Cookie header is cut at its first ';' to drop the attributes, and the
        // name=value pairs are joined into a single Cookie header for the socket.
        val cookies = login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
        val socket = http.newWebSocket(Request.Builder().url("$url/socket").header("Cookie", cookies).build(), object : WebSocketListener() {})
        // Each frame gets its own message id from its index, m-0 to m-2.
        texts.forEachIndexed { i, text ->
            socket.send(JSONObject().put("ty", "group_message").put("gid", group).put("tx", text).put("smi", "m-$i").toString())
        }
        // OkHttp sends frames that are already queued before the close frame, so all the texts
        // leave before the socket shuts.
        socket.close(1000, null)
    }

    @Test
    fun aLinkToAServedPageShowsItsPreviewAndALinkThatDoesNotAnswerShowsNone() {
        val url = System.getProperty("backend.url")
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        // The og:image points back at the backend's own GIF endpoint, so fetching the preview
        // image goes through the app's image path.
        standIns.backend.pages["tarte"] = """<html><head><title>Tarte</title>
            <meta property="og:title" content="Tarte aux pommes"><meta property="og:description" content="La recette de mamie">
            <meta property="og:image" content="$url/gifs/party-1.gif"></head><body></body></html>"""
        // Binding port 0 picks a free ephemeral port, and `use` closes it at once, so nothing
        // listens at that address unless another process takes the port.
        val dead = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/rien"
        // Signs in first, so the profile fetch runs with alice's session. The returned account is
        // handed to the screen.
        val account = runBlocking {
            client.loginSession("alice", "password1")
            client.fetchUserProfile()
        }
        // Creating the group as alice with bob as a member lets bob post to it. The new id is read
        // from group.id in the response.
        val group = JSONObject(client.request("POST", "/groups", """{"name":"Amis","members":["bob"]}""").body).getJSONObject("group").getString("id")
        // The link ends before the closing bracket and the full stop
        bobSends(url, group, "Regarde (ma recette : $url/pages/tarte).", "Et celle-ci $dead", "[[gif:party-1]]")

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The group id links the screen to bob's messages. The two empty lambdas discard the
            // screen's callbacks.
            NativeGroupConversation(client, account, group, null, {}, {}, currentComposer, 0)
        }
        // The page's title and description must both appear, which means the served page was
        // fetched and parsed.
        compose.waitUntil(10_000) { shown("Tarte aux pommes") && shown("La recette de mamie") }
        // its image comes through the backend's image endpoint
        compose.waitUntil(10_000) { synchronized(ByteArrayLruCache.lruEntries) { ByteArrayLruCache.lruEntries.containsKey("link-preview:$url/gifs/party-1.gif") } }

        // The dead link is asked once, kept as having no preview, and draws nothing
        compose.waitUntil(10_000) { synchronized(MediaCache.previews) { MediaCache.previews.containsKey(dead) } }
        // The dead link's entry holds a failed Result rather than being absent, so it is
        // remembered as having no preview.
        assertTrue(synchronized(MediaCache.previews) { MediaCache.previews.getValue(dead).isFailure })
        // Exactly one node with the description shows that the dead link drew no second preview
        // card.
        assertEquals(1, compose.onAllNodes(hasText("La recette de mamie")).fetchSemanticsNodes().size)
        // GIF markup gets no preview
        assertFalse(synchronized(MediaCache.previews) { MediaCache.previews.keys.any { "gif" in it } })
    }
}
