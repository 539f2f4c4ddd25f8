/*
 * Covers the public profile, the notification centre, the welcome invite with founder progress,
 * and app news. Alice uses the app and bob acts through a plain socket and HTTP calls. The @Before
 * step creates both accounts and opens bob's authenticated socket, and @After closes it. Helpers
 * make bob produce notifications and then poll the backend's store until they exist, so that each
 * test starts with alice's notifications already on the server. One test skips the UI and drives
 * refreshAccount and MarkNotificationsReadAction directly to check the unread count.
 */
package com.backend.social.nativeapp

import android.app.Application
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.refreshAccount
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Public profile, notification centre, invite / founder programme and app news, from the README
 * start: Alice in the app, Bob on a plain socket and HTTP of the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationCentreTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient()
    /**
     * A getter, so the property is read each time it is used, after the backend rule has set it.
     */
    private val url get() = System.getProperty("backend.url")
    /**
     * Both are set in aliceAndBob before every test; the socket is closed in bobLeaves.
     */
    private lateinit var bobCookies: String
    private lateinit var bob: WebSocket

    @Before
    fun aliceAndBob() {
        // Clears the shared holder, so that a notification URL left by an earlier test does not
        // steer the app at launch.
        IncomingShareHandler.pendingNotificationUrl.value = null
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val login = http.newCall(post("/login", JSONObject().put("username", "bob").put("password", "password2"))).execute()
        // Each Set-Cookie header is cut at its first ';' to drop the attributes. The pairs are
        // reused as bob's Cookie header for the socket and for later requests.
        bobCookies = login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
        bob = http.newWebSocket(Request.Builder().url("$url/socket").header("Cookie", bobCookies).build(), object : WebSocketListener() {})
    }

    @After
    fun bobLeaves() {
        bob.close(1000, null)
    }

    /**
     * Builds an unauthenticated JSON POST; callers that need bob's session add the cookie
     * themselves.
     */
    private fun post(path: String, body: JSONObject) =
        Request.Builder().url(url + path).post(body.toString().toRequestBody("application/json".toMediaType())).build()

    /** Bob's actions that reach Alice's notifications: a private message and a group invite. */
    private fun bobWritesAndInvitesAlice() {
        // This frame carries no client message id.
        bob.send(JSONObject().put("ty", "private_message").put("to", "alice").put("tx", "Coucou Alice").toString())
        // The group creation needs bob's session, so the cookie is added through newBuilder. The
        // response is closed because only the side effect matters.
        http.newCall(post("/groups", JSONObject().put("name", "Les potes").put("members", org.json.JSONArray().put("alice")))
            .newBuilder().header("Cookie", bobCookies).build()).execute().close()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 50 ms until alice has two notifications or 5 seconds pass. The loop does not
        // fail by itself: a shortfall shows up later as missing text.
        while (standIns.backend.social.notifications["alice"].orEmpty().size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    /** A private conversation is open: its composer offers a voice message. */
    private fun inAChat() = compose.onAllNodes(hasContentDescription("Enregistrer un vocal")).fetchSemanticsNodes().isNotEmpty()

    /**
     * Substring match, since notification rows may carry more than the phrase that is checked.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Alice signs in: the shell opens on the general room. */
    private fun aliceReachesTheShell() {
        compose.onNodeWithText("Email").performTextInput("alice")
        compose.onNodeWithText("Password").performTextInput("password1")
        compose.onNodeWithText("Password").performImeAction()
        compose.waitUntil(10_000) { shown("Chat général") }
    }

    @Test
    fun tappingBobsAvatarOpensHisProfileWhoseMessageButtonOpensTheChat() {
        // Bob joins the global room first, so his public message lands where alice's shell opens.
        bob.send(JSONObject().put("ty", "join_public_room").put("rid", "global").toString())
        bob.send(JSONObject().put("ty", "public_message").put("tx", "Salut tout le monde").put("smi", "n-1").toString())
        ActivityScenario.launch(MainActivity::class.java).use {
            aliceReachesTheShell()
            compose.waitUntil(10_000) { shown("Salut tout le monde") }
            // The clickable node with text "B" is taken as bob's avatar next to his message.
            compose.waitForNode(hasText("B") and hasClickAction())
            compose.onNode(hasText("B") and hasClickAction()).performClick()
            compose.waitUntil(10_000) { shown("@bob") && shown("Envoyer un message") && shown("Copier le pseudo") }
            compose.onNodeWithText("Envoyer un message").performClick()
            // Bob's conversation: its own composer and a back button in the top bar
            compose.waitUntil(10_000) { !shown("@bob") && inAChat() }
        }
    }

    @Test
    fun theBellListsBobsActionsMarksThemReadAndOpensTheirTarget() {
        bobWritesAndInvitesAlice()
        ActivityScenario.launch(MainActivity::class.java).use {
            aliceReachesTheShell()
            compose.waitForDescribed("Notifications")
            compose.onNode(hasContentDescription("Notifications")).performClick()
            compose.waitUntil(10_000) { shown("bob vous a envoyé un message privé.") && shown("bob vous a ajouté à un groupe.") }
            compose.waitForNode("Tout marquer comme lu")
            // The button must be enabled while unread notifications exist, and it is clicked only
            // after that is checked.
            compose.onNodeWithText("Tout marquer comme lu").assertIsEnabled().performClick()
            // The backend's own records must all be marked read, not just the screen.
            compose.waitUntil(10_000) { standIns.backend.social.notifications["alice"].orEmpty().all { it.getBoolean("read") } }
            // assertIsNotEnabled throws until the button is disabled, so runCatching turns the
            // assertion into a polling condition.
            compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Tout marquer comme lu").assertIsNotEnabled() }.isSuccess }
            // the message notification opens the conversation with Bob
            compose.onNodeWithText("bob vous a envoyé un message privé.", substring = true).performClick()
            compose.waitUntil(10_000) { !shown("Tout marquer comme lu") && inAChat() && shown("Coucou Alice") }
        }
    }

    @Test
    fun theUnreadCountFollowsTheServerAndMarkingReadRecomputesIt() = runBlocking {
        bobWritesAndInvitesAlice()
        val client = BackendClient(ApplicationProvider.getApplicationContext())
        client.loginSession("alice", "password1")
        // Only the account's state is needed. refreshAccount fills the notification list and the
        // unread count from the server.
        val account = mutableStateOf(NativeAccount(0, "alice", "", "", "", "", "", "fr", "global", true, true, false, true, true, true, false, false, emptyList()))
        val list = mutableStateOf<List<Any>>(emptyList())
        val unread = mutableStateOf(0)
        refreshAccount(client, account, list, unread, mutableStateOf(false))
        // Two notifications: bob's private message and the group invite.
        assertEquals(2, unread.value)

        // The list state is typed List<Any>, so reading it as NativeNotification needs an
        // unchecked cast.
        @Suppress("UNCHECKED_CAST")
        val markRead = MarkNotificationsReadAction(SnackbarHostState(), list, unread, null, client)
        val ids = (list.value as List<NativeNotification>).map { it.id }
        // Marking the first id read brings the count from 2 to 1.
        markRead(ids.take(1))
        assertEquals(1, unread.value)
        // an id marked again or unknown to the list does not skew the count
        markRead(listOf(ids[0], 999L))
        assertEquals(1, unread.value)
        // Marking every id read, including the one already read, brings the count to 0.
        markRead(ids)
        assertEquals(0, unread.value)
        // the server kept it
        refreshAccount(client, account, list, unread, mutableStateOf(false))
        assertEquals(0, unread.value)
    }

    @Test
    fun theWelcomeInviteSharesTheNewAccountsLinkAndShowsFounderProgress() {
        // Two accounts referred by zoe give the "2/3" founder progress checked below.
        standIns.backend.social.referredBy["carol"] = "zoe"
        standIns.backend.social.referredBy["dan"] = "zoe"
        ActivityScenario.launch(MainActivity::class.java).use {
            // a registration ends its onboarding on the welcome invite
            compose.registerThroughTheForm("zoe", "password3")
            // Skips the onboarding, which after a registration ends on the welcome invite.
            compose.onNodeWithText("Passer").performClick()
            compose.waitForNode("Partager mon lien")
            assertEquals(true, shown("Invite tes potes") && shown("2/3 potes inscrits avec ton lien"))
            compose.onNodeWithText("Partager mon lien").performClick()
            // the share sheet gets the invite text followed by the new account's link
            val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            // The shared text must end with a space and then zoe's referral link on the backend's
            // register page.
            assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" $url/register?ref=zoe"))
        }
    }

    @Test
    fun newsShowsOnceAndIsMarkedSeen() {
        // The item names its title, body and call to action by resource key, so the text shown
        // comes from the app's translations.
        standIns.backend.social.news.add(
            JSONObject().put("id", "gifs").put("publishedAt", Instant.now().toString())
                .put("titleKey", "gif_picker_title").put("bodyKey", "onboarding_welcome_desc").put("ctaKey", "onboarding_welcome_kicker"),
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            aliceReachesTheShell()
            compose.waitUntil(10_000) { shown("NOUVEAUTÉS") && shown("GIFs") }
            compose.waitForNode("Bienvenue")
            compose.onNodeWithText("Bienvenue").performClick()
            // Closing the card removes the news from the shell.
            compose.waitUntil(10_000) { !shown("NOUVEAUTÉS") }
            // the close marks it seen in the background: wait until the server no longer offers it
            val client = BackendClient(ApplicationProvider.getApplicationContext())
            // waitForIdle lets the background mark-seen call go out; the loop ends once the server
            // returns no news, so LoadNewsCoroutine yields null.
            compose.waitUntil(10_000) { compose.waitForIdle(); runBlocking { LoadNewsCoroutine(client)() } == null }
        }
    }
}
