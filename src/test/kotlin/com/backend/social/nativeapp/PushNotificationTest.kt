/*
 * Tests push notifications end to end under Robolectric: the test grants or answers the
 * notification permission prompt, builds the messaging service itself and feeds it data messages
 * and new tokens, then reads the results from the notification manager and from the backend's
 * stored push tokens. Before each test, alice is signed in through the app's client while bob
 * signs in over plain HTTP and keeps a raw WebSocket whose frames collect in a queue. The static
 * pending values of IncomingShareHandler are cleared before and after every test, because they
 * outlive a single activity. Replies typed into a notification are checked by waiting for bob to
 * receive alice's frame.
 */
package com.backend.social.nativeapp

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.NotificationHelper
import com.google.firebase.messaging.RemoteMessage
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.firebase.TokenServiceStandIn

/**
 * Push notifications (opt-in, the settings button, display, reply, token) with the test as the host: it
 * answers the permission prompt, builds the messaging service and hands it FCM's data messages and
 * tokens; the token service is the stand-in's; Bob is a second user on a plain socket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PushNotificationTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val client by lazy { BackendClient(app) }
    /**
     * A getter, so the system service is looked up again on each access rather than captured once.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!
    private val http = OkHttpClient()
    /**
     * A blocking queue because the listener adds frames on OkHttp's threads while the test polls
     * them from its own thread.
     */
    private val bobFrames = LinkedBlockingQueue<JSONObject>()
    private lateinit var bob: WebSocket

    @Before
    fun aliceIsSignedInWithPushOnAndBobIsOnline() = runBlocking {
        IncomingShareHandler.pendingSharedText.value = null
        IncomingShareHandler.pendingNotificationUrl.value = null
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        client.loginSession("alice", "password1")
        // Granted by default so notifications can be posted; the prompt test denies it again
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val url = System.getProperty("backend.url")
        val login = http.newCall(
            Request.Builder().url("$url/login")
                .post(JSONObject().put("username", "bob").put("password", "password2").toString().toRequestBody("application/json".toMediaType()))
                .build(),
        ).execute()
        // Each Set-Cookie header is cut at its first ';' to drop its attributes, and the pairs are
        // joined into a single Cookie header, e.g. "a=1; Path=/" and "b=2; HttpOnly" become "a=1;
        // b=2".
        val cookies = login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
        bob = http.newWebSocket(Request.Builder().url("$url/socket").header("Cookie", cookies).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                bobFrames.add(JSONObject(text))
            }
        })
    }

    @After
    fun bobLeaves() {
        // Code 1000 is a normal closure.
        bob.close(1000, null)
        IncomingShareHandler.pendingSharedText.value = null
        IncomingShareHandler.pendingNotificationUrl.value = null
    }

    private val service by lazy { Robolectric.buildService(NativeFirebaseMessagingService::class.java).create().get() }

    /** Alice's push is on, as after her opt-in (theShellAsksForNotificationsOnce...): the issued token is registered. */
    private fun pushIsOn() = runBlocking { PushTokenRegistrar(client, issued()).register() }

    /** FCM hands the service a data message of Bob's private chat (backend_api.md §8). */
    private fun pushFromBob(text: String) = service.onMessageReceived(
        RemoteMessage.Builder("alice@fcm.googleapis.com")
            .setData(mapOf("title" to "bob", "body" to text, "tag" to "private:bob", "url" to "/?contact=bob"))
            .build(),
    )

    /**
     * Finds the notification by the id derived from the conversation tag; single() fails if there
     * are none or several.
     */
    private fun bobsConversation() = manager.activeNotifications.single { it.id == NotificationHelper.hashTag("private:bob") }.notification

    /**
     * Each line becomes (sender name, text); a line without a person gives a null name, which is
     * how the device user's own reply is recognised.
     */
    private fun lines() = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(bobsConversation())!!
        .messages.map { it.person?.name?.toString() to it.text.toString() }

    /** What the system does when the user types [text] into the notification's reply action. */
    private fun replyInNotification(text: String, tag: String? = "private:bob") {
        // single() also checks that the conversation offers exactly one action, the reply.
        val action = bobsConversation().actions.single()
        val fillIn = Intent()
        // The remote inputs are rebuilt from their result keys only, and the typed text is added
        // under "backend_reply_text", so it lands in the intent only if the action has an input
        // with that key.
        RemoteInput.addResultsToIntent(action.remoteInputs.map { RemoteInput.Builder(it.resultKey).build() }.toTypedArray(), fillIn, Bundle().apply { putCharSequence("backend_reply_text", text) })
        // Without a tag the receiver is reached by a direct broadcast that carries only the
        // fill-in extras and none of the action's own extras.
        if (tag == null) {
            // the same receiver, reached without the conversation tag
            app.sendBroadcast(Intent(app, NativeNotificationReplyReceiver::class.java).putExtras(fillIn))
        } else {
            // Sending the action's PendingIntent merges the fill-in results into its intent, as a
            // real reply would.
            action.actionIntent.send(app, 0, fillIn)
        }
        // Runs what the broadcast posted on the main looper before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Skips every frame that is not a private message from alice and returns null once a single
     * poll waits [seconds] without any frame; the limit applies to each poll, so a stream of
     * unrelated frames keeps it waiting.
     */
    private fun nextFrameFromAlice(seconds: Long): JSONObject? {
        while (true) {
            val frame = bobFrames.poll(seconds, TimeUnit.SECONDS) ?: return null
            if (frame.optString("type") == "receive_private_message" && frame.optString("sender") == "alice") return frame
        }
    }

    @Test
    fun aPrivateMessagePushShowsBobAndHisNextMessageStacksInTheSameConversation() {
        pushIsOn()
        pushFromBob("Salut Alice")
        pushFromBob("Tu es là ?")
        // Both pushes share one tag, so the second is expected to add a line to the same
        // notification rather than post a new one.
        assertEquals(listOf("bob" to "Salut Alice", "bob" to "Tu es là ?"), lines())
        assertEquals(NativeFirebaseMessagingService.CHANNEL_ID, bobsConversation().channelId)
        assertEquals(1, manager.activeNotifications.size)
    }

    @Test
    fun aReplyFromTheNotificationReachesBobAndJoinsTheConversation() {
        pushIsOn()
        pushFromBob("Salut Alice")
        // The padding is intentional: the frame bob receives must carry the trimmed text.
        replyInNotification("  Oui, je suis là  ")
        assertEquals("Oui, je suis là", nextFrameFromAlice(10)?.optString("text"))
        // the conversation gains the reply as the device user's line (no person)
        val deadline = System.currentTimeMillis() + 10_000
        // The notification gains the reply line after the frame has gone out, so it is polled
        // every 100 ms for up to 10 s.
        while (lines().size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertEquals(listOf("bob" to "Salut Alice", null to "Oui, je suis là"), lines())
    }

    @Test
    fun aBlankReplyOrOneWithoutItsConversationIsDropped() {
        pushIsOn()
        pushFromBob("Salut Alice")
        replyInNotification("   ")
        replyInNotification("Sans conversation", tag = null)
        // Two seconds without a frame from alice counts as nothing being sent for either reply.
        assertNull(nextFrameFromAlice(2))
        assertEquals(listOf("bob" to "Salut Alice"), lines())
    }

    /**
     * Empty when the backend holds no entry for alice at all.
     */
    private fun tokens() = standIns.backend.social.pushTokens["alice"].orEmpty().toSet()

    /** Whether the backend holds just [tokens], once the main looper ran what was posted to it (the token task's listeners). */
    private fun backendHolds(vararg tokens: String): Boolean {
        // Token listeners post their work to the main looper, so it is drained before the
        // comparison; with no arguments this checks that no token is held.
        shadowOf(Looper.getMainLooper()).idle()
        return tokens() == tokens.toSet()
    }

    /** The token the token service issued to this installation. */
    private fun issued() = TokenServiceStandIn.current.getToken()

    private fun ActivityScenario<MainActivity>.askedForNotifications(): Boolean {
        var asked = false
        // onActivity runs synchronously, so the captured flag is set before it is returned; only a
        // last request for exactly POST_NOTIFICATIONS counts.
        onActivity { asked = shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.POST_NOTIFICATIONS) }
        return asked
    }

    /** What the system does when the user allows the notification prompt the shell opened. */
    private fun ActivityScenario<MainActivity>.allowNotifications() = onActivity {
        val request = shadowOf(it).lastRequestedPermission
        // The grant happens before the callback so that the shell, on receiving the result, finds
        // the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /**
     * The scenario is closed once the block returns, so each call is a separate start of the app.
     */
    private fun startShell(then: ActivityScenario<MainActivity>.() -> Unit) = ActivityScenario.launch(MainActivity::class.java).use(then)

    @Test
    fun theShellAsksForNotificationsOnceAndAGrantRegistersTheIssuedToken() {
        // Denied first, so the shell has to prompt instead of registering straight away.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shellIsOpen()
        startShell {
            compose.waitUntil(10_000) { askedForNotifications() }
            allowNotifications()
            compose.waitUntil(10_000) { backendHolds(issued()) }
        }
        // a second start asks nothing
        startShell {
            compose.waitUntil(10_000) { shown("Chat général") }
            // Lets composition settle after the shell shows, so a prompt made at start would
            // already be recorded.
            compose.waitForIdle()
            assertEquals(false, askedForNotifications())
        }
        assertEquals(setOf(issued()), tokens())
    }

    @Test
    fun aNewTokenReplacesTheOldOneAtTheBackendAndLogoutWithdrawsIt() = runBlocking {
        // notifications are allowed: the shell registers the issued token without asking
        shellIsOpen()
        startShell {
            compose.waitUntil(10_000) { backendHolds(issued()) }
            assertEquals(false, askedForNotifications())
        }
        // The new token is expected to replace the old one at the backend, leaving exactly one.
        service.onNewToken("token-2")
        assertEquals(setOf("token-2"), tokens())

        // The job is invoked with the scope of the surrounding runBlocking, so the logout has
        // finished before the check below.
        LogoutJob(client)(this)
        assertEquals(emptySet<String>(), tokens())
        // signed out, a renewed token is not sent
        service.onNewToken("token-3")
        assertEquals(emptySet<String>(), tokens())
    }

    @Test
    fun theSettingsButtonTurnsPushOffAndOnAgain() {
        shellIsOpen()
        startShell {
            compose.waitUntil(10_000) { backendHolds(issued()) }
            compose.openSettings()
            compose.open("Notifications")
            compose.click("Désactiver")
            // backendHolds() with no arguments waits until alice holds no token at all.
            compose.waitUntil(10_000) { backendHolds() && compose.shows("Activer les notifications") }
            compose.click("Activer les notifications")
            compose.waitUntil(10_000) { backendHolds(issued()) && compose.shows("Désactiver") }
        }
    }

    /**
     * commit() writes synchronously, so the flag is stored before the activity reads it at launch.
     */
    private fun shellIsOpen() = app.getSharedPreferences("native_preferences", 0).edit().putBoolean("onboarding_seen", true).commit()

    /**
     * Substring matching, so the text may be part of a longer label.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun textSharedIntoTheAppLandsAsADraftInTheChatPickedForIt() {
        // Gives alice a conversation with bob, so the share picker has a chat to offer.
        bob.send(JSONObject().put("ty", "private_message").put("to", "alice").put("tx", "Coucou").toString())
        shellIsOpen()
        val share = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://example.org/article")
        // the picker's search field and skeleton rows animate for ever: frames are stepped by hand
        compose.mainClock.autoAdvance = false
        // One step: 30 ms of real time, one compose frame, then everything pending on the main
        // looper; the real pause gives background work time to complete between frames.
        val frame = { Thread.sleep(30); compose.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idle() }
        // Sixty such steps, enough for transitions to finish when the clock only moves by hand.
        val frames = { repeat(60) { frame() } }
        ActivityScenario.launch<MainActivity>(share).use {
            frames()
            assertEquals(true, shown("Partager dans"))
            // The wait's condition also steps a frame, because time only moves here; it ends when
            // exactly one clickable "bob" node exists.
            compose.waitUntil(10_000) { frame(); compose.onAllNodes(hasText("bob") and hasClickAction()).fetchSemanticsNodes().size == 1 }
            compose.onNode(hasText("bob") and hasClickAction()).performClick()
            frames()
            assertEquals(false, shown("Partager dans"))
            // Reads the current text of every editable field; the shared text must be in one of
            // them.
            val fields = compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().map { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
            assertEquals(true, "https://example.org/article" in fields)
        }
        // nothing was sent: the text waits in the composer
        assertEquals(listOf("Coucou"), standIns.backend.social.conversation("alice", "bob").messages.map { it.text })
    }

    @Test
    fun tappingThePushOpensBobsChat() {
        // Gives the chat a real message, so opening it from the push has something to show.
        bob.send(JSONObject().put("ty", "private_message").put("to", "alice").put("tx", "Regarde ça").toString())
        shellIsOpen()
        pushIsOn()
        pushFromBob("Regarde ça")
        // The intent that tapping the notification would launch, taken from its content
        // PendingIntent.
        val tapped = shadowOf(bobsConversation().contentIntent).savedIntent
        ActivityScenario.launch<MainActivity>(tapped).use {
            // The chat counts as open once the message shows and a text field, the composer,
            // exists.
            compose.waitUntil(10_000) { shown("Regarde ça") && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
