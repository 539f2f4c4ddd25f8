/*
 * Tests voice notes by composing PrivateConversationView and NativeGroupConversation in a bare
 * ComponentActivity, with users signed in through BackendClient against the backend that
 * StandInsRule runs. The Microphone shadow makes Robolectric's MediaRecorder write a file when
 * started, so recording yields a clip in the cache dir whose presence shows whether it was kept or
 * removed. ShadowMediaPlayer supplies a fixed duration for playback, and RECORD_AUDIO is granted
 * or refused on the application shadow. VoiceRecorder, handleRecordPermission and
 * VoiceUploadAction are also called directly to check short clips and a resend after the socket
 * failed.
 */
package com.backend.social.nativeapp

import android.Manifest
import android.app.Application
import android.media.MediaRecorder
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder

/**
 * Voice notes in the private and group conversations, the screens composed as the shell composes
 * them (they are not reachable from the shell on this branch): Robolectric's MediaRecorder and
 * MediaPlayer, the RECORD_AUDIO permission granted or refused as the host would.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp", shadows = [VoiceNotesTest.Microphone::class])
class VoiceNotesTest {
    /** The host's microphone: Robolectric's MediaRecorder, whose encoder writes to the output file once started. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        /**
         * Writes 4096 bytes, 0 to 255 repeated, to the recorder's output path after the base
         * start, so the app finds a non-empty file once recording starts.
         */
        @Implementation
        override fun start() {
            super.start()
            File(outputPath).writeBytes(ByteArray(4096) { it.toByte() })
        }
    }

    /**
     * Outer rule: set up before the compose rule and torn down after it.
     */
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so it is built after the rules have started the app.
     */
    private val client by lazy { BackendClient(app) }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun described(text: String) = compose.onAllNodes(hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Recorded clips only: names starting native-voice- but not native-voice-play. listFiles may
     * return null, hence orEmpty.
     */
    private fun cachedClips() = app.cacheDir.listFiles().orEmpty().filter { it.name.startsWith("native-voice-") && !it.name.startsWith("native-voice-play") }

    /**
     * setup runs the activity to resumed before the content is set; callers close it through use
     * below.
     */
    private fun screen(content: @Composable () -> Unit): ActivityController<ComponentActivity> =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { it.get().setContent(content = content) }

    /**
     * Returns the profile fetched after login, which the views take as the current user.
     */
    private fun signIn(username: String, password: String) = runBlocking {
        client.loginSession(username, password)
        client.fetchUserProfile()
    }

    /** The mic button, then stop after [millis]. */
    private fun record(millis: Long) {
        compose.waitForDescribed("Enregistrer un vocal")
        compose.onNodeWithContentDescription("Enregistrer un vocal").performClick()
        // Arrêter appearing means recording has started.
        compose.waitUntil(5_000) { described("Arrêter") }
        // Recording runs for [millis] of real time before the stop.
        Thread.sleep(millis)
        compose.onNodeWithContentDescription("Arrêter").performClick()
    }

    @Test
    fun aRecordedNoteIsSentInAPrivateChatAndAGroupAndTheOtherUserPlaysIt() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        // Granted before the screens are built, so the mic button records without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val alice = signIn("alice", "password1")

        // Alice records and sends a note to Bob: once sent, it comes back into her conversation
        screen { views.PrivateConversationView(client, alice, "bob", null, {}, {}, {}, null) }.use {
            // Waits for the Hors ligne status before recording.
            compose.waitUntil(10_000) { shown("Hors ligne") }
            record(1600)
            // The preview shows 0:00 against a total of 0:02 for the 1600 ms recording.
            compose.waitUntil(5_000) { shown("0:00 / 0:02") }
            compose.waitUntil(5_000) { described("Envoyer") }
            // Index 0 because more than one node may carry Envoyer.
            compose.onAllNodesWithContentDescription("Envoyer")[0].performClick()
            // Sent means recording is over, the cached clip is deleted and the note is shown in
            // the conversation.
            compose.waitUntil(10_000) { !described("Arrêter") && cachedClips().isEmpty() && shown("0:00 / 0:02") }
        }
        // and one to their group
        val group = JSONObject(client.request("POST", "/groups", """{"name":"Amis","members":["bob"]}""").body).getJSONObject("group").getString("id")
        // The group id comes from the POST /groups response for a group created with bob as
        // member.
        screen { NativeGroupConversation(client, alice, group, null, {}, {}, currentComposer, 0) }.use {
            compose.waitUntil(10_000) { shown("Groupe connecté") }
            record(600)
            compose.waitUntil(5_000) { shown("0:00 / 0:01") }
            compose.waitUntil(5_000) { described("Envoyer") }
            compose.onAllNodesWithContentDescription("Envoyer")[0].performClick()
            compose.waitUntil(10_000) { cachedClips().isEmpty() && shown("0:00 / 0:01") }
        }

        // Bob sees both with their durations, and plays the private one: play / pause toggle, the position moves
        val bob = signIn("bob", "password2")
        // Bob's group view must list the 0:01 note.
        screen { NativeGroupConversation(client, bob, group, null, {}, {}, currentComposer, 0) }.use {
            compose.waitUntil(10_000) { shown("0:00 / 0:01") }
        }
        // Every media source reports a 1600 ms duration with no preparation delay, matching the
        // private note's 0:02.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1600, 0) }
        screen { views.PrivateConversationView(client, bob, "alice", null, {}, {}, {}, null) }.use {
            compose.waitUntil(10_000) { shown("0:00 / 0:02") }
            compose.waitForDescribed("Lire le vocal")
            compose.onNodeWithContentDescription("Lire le vocal").performClick()
            compose.waitUntil(10_000) { described("Mettre en pause") }
            // Advances the main looper by a second, so the player's position reaches 0:01.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.waitUntil(5_000) { shown("0:01 / 0:02") }
            // Pausing turns the button back to Lire le vocal.
            compose.onNodeWithContentDescription("Mettre en pause").performClick()
            compose.waitUntil(5_000) { described("Lire le vocal") }
        }
    }

    @Test
    fun aTooShortClipIsDroppedAndARefusedPermissionShowsTheRefusal() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val alice = signIn("alice", "password1")
        // Under 250 ms (stopped at once): nothing is kept, the file is gone
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Used directly, without a screen.
        val recorder = VoiceRecorder(app)
        // The error callback throws, so any problem reported while starting fails the test.
        handleRecordPermission({ message: Any? -> throw AssertionError(message) }, recorder, true)
        // Stopped at once, well under 250 ms.
        recorder.stopRecording()
        // A dropped clip leaves no file, no recorded state and zero elapsed time.
        assertTrue(recorder.recordedFile.value == null && recorder.elapsedMillisState.intValue == 0 && cachedClips().isEmpty())

        screen { views.PrivateConversationView(client, alice, "bob", null, {}, {}, {}, null) }.use { controller ->
            // Refused: the permission dialog answers no, the screen says why
            shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
            compose.waitForDescribed("Enregistrer un vocal")
            compose.onNodeWithContentDescription("Enregistrer un vocal").performClick()
            compose.waitForIdle()
            val request = shadowOf(controller.get()).lastRequestedPermission
            assertTrue(Manifest.permission.RECORD_AUDIO in request.requestedPermissions)
            // -1 is PackageManager.PERMISSION_DENIED, fed back as the dialog's answer.
            controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
            compose.waitUntil(5_000) { shown("Autorise l’accès au micro pour enregistrer un vocal.") }
            assertTrue(cachedClips().isEmpty())
        }
    }

    @Test
    fun aNoteTheSocketCouldNotAnnounceIsKeptAndResentWithoutASecondUpload() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        signIn("alice", "password1")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val recorder = VoiceRecorder(app)
        handleRecordPermission({ message: Any? -> throw AssertionError(message) }, recorder, true)
        // 400 ms is past the 250 ms floor, so the clip is kept.
        Thread.sleep(400)
        recorder.stopRecording()
        val file = recorder.recordedFile.value!!
        val errors = mutableListOf<String>()
        val sending = mutableStateOf(false)
        // Holds the uploaded attachment between calls, so the second send can reuse it.
        val pending = mutableStateOf<VoiceAttachment?>(null)
        val socket = ChatSocketClient(client)
        // Each call runs one upload action with the same file, duration and states.
        val send = { runBlocking { VoiceUploadAction(client, file, recorder.elapsedMillisState.intValue, socket, recorder, { errors += it }, sending, pending).run() } }

        // Not connected: uploaded, but kept with its clip for a retry
        send()
        // Without a connection the upload still happens, but the note stays pending and this error
        // is reported.
        assertEquals(listOf("Connexion interrompue : le vocal est prêt, réessaie de l’envoyer."), errors)
        val uploaded = pending.value!!
        // The clip file stays for the retry and sending is back to false.
        assertTrue(file.exists() && !sending.value)

        // Connected: the same upload is announced, then the clip is cleared
        val latch = CountDownLatch(1)
        // onConnected counts the latch down; every other event is ignored.
        socket.connect("bob", object : MessageEventListener {
            override fun onConnected() = latch.countDown()
            override fun onError(str: String?) {}
            override fun onMessageDeleted(str: String?) {}
            override fun onMessageEdited(nativePrivateMessage: NativePrivateMessage?, str: String?) {}
            override fun onMessagesLoaded(str: String?, linkedHashMap: java.util.LinkedHashMap<*, *>?) {}
            override fun onReactionAdded(str: String?, str2: String?) {}
            override fun onReconnecting(j: Long) {}
            override fun onTyping(str: String?, z: Boolean) {}
            override fun onUnreadCountChanged(str: String?, i: Int) {}
            override fun onUserStatusChanged(str: String?, z: Boolean, z2: Boolean) {}
        })
        // Waits up to 10 s for the socket to connect.
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        send()
        // The second send adds no new error.
        assertEquals(1, errors.size)
        // After the note is announced, pending, the clip file and the recorder's file are all
        // cleared.
        assertTrue(pending.value == null && !file.exists() && recorder.recordedFile.value == null)
        socket.close()
        signIn("bob", "password2")
        // Bob sees exactly one message from alice, carrying the first upload's voiceId, so the
        // resend made no new upload.
        assertEquals(uploaded.voiceId, runBlocking { fetchMessages(client, "alice") }.single().voiceId)
    }

    /**
     * Pauses, stops and destroys the activity in finally, even when the block throws.
     */
    private inline fun ActivityController<ComponentActivity>.use(block: (ActivityController<ComponentActivity>) -> Unit) {
        try {
            block(this)
        } finally {
            pause().stop().destroy()
        }
    }
}
