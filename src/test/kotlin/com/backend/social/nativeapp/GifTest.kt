/*
 * Checks the GIF picker in the general room, a group and a private chat, and its recents and
 * favourites kept in the native_gif_picker shared preferences. A picked GIF travels as the markup
 * [[gif:id]]. The tests read that text from Bob's RoomPeer frames, then check that the sender's
 * screen shows no markup while ByteArrayLruCache holds the GIF's URL as a key. The group and
 * private-chat tests host the conversation composables directly in a bare ComponentActivity,
 * signed in through aliceAndBob.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The GIF button of the general room, a group and a private chat, with a second user on a plain socket of the stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class GifTest {
    /**
     * Outer rule: the backend is up before the compose rule starts and outlives it at the end.
     */
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** The catalog resolves its files once per process, against the backend.url of that moment: each test starts its own. */
    @Before
    fun unloadCatalog() = listOf("entries", "entriesById").forEach {
        // A null receiver targets static fields; getDeclaredField throws NoSuchFieldException if
        // either name is absent from NativeGifCatalog.
        NativeGifCatalog::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aGifPickedByAliceShowsForBobAndLandsInHerRecents() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val url = System.getProperty("backend.url")
        val bob = RoomPeer("bob", "password2")

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Email").performTextInput("alice")
            compose.onNodeWithText("Password").performTextInput("password1")
            compose.onNodeWithText("Password").performImeAction()
            compose.waitUntil(10_000) { shown("Chat général") }

            // The GIF button opens the picker; the first GIF of the catalog is picked
            compose.waitForNode("GIF")
            compose.onNodeWithText("GIF").performClick()
            // An unfavoured GIF tile shows a ☆ marker, so the first ☆ means the picker has loaded;
            // clicking its parent picks the tile rather than toggling the star.
            compose.waitUntil(10_000) { shown("☆") }
            compose.onAllNodesWithText("☆")[0].onParent().performClick()

            // Bob receives it as the GIF markup, and the file it names is served
            assertEquals("[[gif:laugh-1]]", bob.next("receive_public_message")?.optString("text"))
            // entriesById is filled once the picker has loaded the catalog; !! throws if it is
            // still null. The response is kept so its request URL can key the cache check below.
            val gif = http.newCall(Request.Builder().url(NativeGifCatalog.entriesById!!.getValue("laugh-1").url).build()).execute()
            assertEquals("image/gif", gif.header("Content-Type"))
            // Alice's room draws it as the GIF, downloaded once into the cache, not as its markup
            compose.waitUntil(10_000) { synchronized(ByteArrayLruCache.lruEntries) { ByteArrayLruCache.lruEntries.containsKey(gif.request.url.toString()) } }
            assertFalse(shown("[[gif:"))
            val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("native_gif_picker", Context.MODE_PRIVATE)
            // recent holds ids as one comma-separated string, newest first; a single pick leaves
            // just laugh-1.
            assertEquals("laugh-1", prefs.getString("recent", null))
        }
        bob.close()

        // Bob opens the app: his general room draws Alice's GIF, not its markup
        kotlinx.coroutines.runBlocking { BackendClient(ApplicationProvider.getApplicationContext()).loginSession("bob", "password2") }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { shown("Passer") || shown("Chat général") }
            // Passer may or may not appear before the shell, so it is clicked only when shown.
            if (shown("Passer")) compose.onNodeWithText("Passer").performClick()
            compose.waitUntil(10_000) { shown("Chat général") && shown("alice") }
            assertFalse(shown("[[gif:") || shown("GIF indisponible"))
        }
    }

    @Test
    fun recentsComeFirstNewestFirstWithoutRepeatsAndAStarKeepsAFavourite() {
        // open is Compose state: setting it true recomposes and shows the picker again, and
        // onDismiss sets it false.
        var open by mutableStateOf(true)
        val picked = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            if (open) GifPicker(onDismiss = { open = false }, onPick = { picked += it.id })
        }
        // Each pick reopens the picker, waits for its tiles, clicks tile [index] through its
        // star's parent and waits for the picker to dismiss. Trace: pick(0) takes laugh-1, after
        // which tile 1 is hello-1; that pick puts hello-1 first among the recents, so tile 1 is
        // laugh-1 again.
        fun pick(index: Int) {
            open = true
            compose.waitUntil(5_000) { shown("☆") || shown("★") }
            compose.onAllNodes(hasText("☆").or(hasText("★")))[index].onParent().performClick()
            compose.waitUntil(5_000) { !open }
        }
        pick(0)
        pick(1)
        pick(1)
        assertEquals(listOf("laugh-1", "hello-1", "laugh-1"), picked)
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("native_gif_picker", Context.MODE_PRIVATE)
        // Picking laugh-1 a second time left one entry, moved to the front: laugh-1,hello-1.
        assertEquals("laugh-1,hello-1", prefs.getString("recent", null))

        open = true
        compose.waitUntil(5_000) { shown("☆") }
        // Clicking the ☆ node itself, not its parent, toggles a favourite without picking; with
        // recents laugh-1,hello-1, tile 1 is hello-1.
        compose.onAllNodesWithText("☆")[1].performClick()
        compose.waitUntil(5_000) { shown("★") }
        assertEquals(setOf("hello-1"), prefs.getStringSet("favorites", null))
    }

    /** Alice and Bob have accounts; Alice is signed in on [client], Bob on a plain socket. */
    private fun aliceAndBob(client: BackendClient): Pair<NativeAccount, RoomPeer> {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val alice = kotlinx.coroutines.runBlocking {
            client.loginSession("alice", "password1")
            client.fetchUserProfile()
        }
        return alice to RoomPeer("bob", "password2")
    }

    /** The composer's GIF button opens the picker; the catalog's first GIF is picked. */
    private fun pickTheFirstGif() {
        compose.waitForNode("GIF")
        compose.onNodeWithText("GIF").performClick()
        compose.waitUntil(10_000) { shown("☆") }
        compose.onAllNodesWithText("☆")[0].onParent().performClick()
    }

    @Test
    fun aGifPickedInAGroupReachesTheOtherMemberAndIsDrawnAsAGif() {
        val client = BackendClient(ApplicationProvider.getApplicationContext())
        val (alice, bob) = aliceAndBob(client)
        // The group is created through Alice's client session with Bob as the only other member;
        // the id comes from the reply's group object.
        val group = JSONObject(client.request("POST", "/groups", """{"name":"Amis","members":["bob"]}""").body).getJSONObject("group").getString("id")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            NativeGroupConversation(client, alice, group, null, {}, {}, androidx.compose.runtime.currentComposer, 0)
        }
        // Picking starts only once the group screen shows Groupe connecté.
        compose.waitUntil(10_000) { shown("Groupe connecté") }
        pickTheFirstGif()

        assertEquals("[[gif:laugh-1]]", bob.next("receive_group_message")?.optString("text"))
        // The message row counts as drawn once Alice's name or its Supprimer action appears.
        compose.waitUntil(10_000) { shown("alice") || shown("Supprimer") }
        assertFalse(shown("[[gif:"))
        bob.close()
    }

    @Test
    fun aGifPickedInAPrivateChatReachesTheContactAndIsDrawnAsAGif() {
        val client = BackendClient(ApplicationProvider.getApplicationContext())
        val (alice, bob) = aliceAndBob(client)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            views.PrivateConversationView(client, alice, "bob", null, {}, {}, {}, null)
        }
        // En ligne is awaited so the private chat is ready before a GIF is picked.
        compose.waitUntil(10_000) { shown("En ligne") }
        pickTheFirstGif()

        assertEquals("[[gif:laugh-1]]", bob.next("receive_private_message")?.optString("text"))
        // Alice's conversation draws it as the GIF, not as its markup
        val gif = NativeGifCatalog.entriesById!!.getValue("laugh-1").url
        // Here the cache key is the catalog URL itself; the test makes no HTTP request of its own.
        compose.waitUntil(10_000) { synchronized(ByteArrayLruCache.lruEntries) { ByteArrayLruCache.lruEntries.containsKey(gif) } }
        assertFalse(shown("[[gif:"))
        bob.close()
    }
}
