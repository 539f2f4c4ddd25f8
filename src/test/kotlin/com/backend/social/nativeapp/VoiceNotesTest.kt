package com.backend.social.nativeapp

import android.Manifest
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Voice notes through the flow classes the private and group screens call (the screens are not
 * reachable from the shell on this branch): Robolectric's MediaRecorder and MediaPlayer, the
 * RECORD_AUDIO permission granted or refused as the host would.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceNotesTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val client by lazy { BackendClient(app) }
    private val errors = mutableListOf<String>()

    /** The mic button's path; the recorder's output file gets what the encoder would write. */
    private fun record(recorder: VoiceRecorder, millis: Long): File? {
        if (app.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0) {
            handleRecordPermission({ message: Any? -> errors += message as String }, recorder, true)
            recorder.outputFile?.writeBytes(ByteArray(4096) { it.toByte() })
        }
        Thread.sleep(millis)
        recorder.stopRecording()
        return recorder.recordedFile.value
    }

    private fun connected(latch: CountDownLatch) = object : MessageEventListener {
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
    }

    @Test
    fun aRecordedNoteIsSentInAPrivateChatAndAGroupAndTheOtherUserPlaysIt() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        runBlocking { client.loginSession("alice", "password1") }
        val recorder = VoiceRecorder(app)
        val sending = mutableStateOf(false)
        val pending = mutableStateOf<VoiceAttachment?>(null)

        // Private chat: record, upload and announce over the private socket
        val latch = CountDownLatch(2)
        val socket = ChatSocketClient(client).apply { connect("bob", connected(latch)) }
        val file = record(recorder, 1600)!!
        val duration = recorder.elapsedMillisState.intValue
        runBlocking { VoiceUploadAction(client, file, duration, socket, recorder, { errors += it }, sending, pending).run() }
        assertEquals(emptyList<String>(), errors)
        assertFalse(file.exists())

        // Group: the same with the group socket
        val group = org.json.JSONObject(client.request("POST", "/groups", """{"name":"Amis","members":["bob"]}""").body).getJSONObject("group").getString("id")
        val groupClient = NativeGroupClient(System.getProperty("backend.url"), client)
        groupClient.connect(group, object : NativeGroupListener { override fun onReady() = latch.countDown() })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        val groupFile = record(recorder, 400)!!
        val groupDuration = recorder.elapsedMillisState.intValue
        runBlocking { SendVoiceMessage(client, groupFile, groupDuration, groupClient, recorder, { errors += it }, sending, pending)() }
        assertEquals(emptyList<String>(), errors)

        // Bob sees both notes with their durations
        runBlocking { client.loginSession("bob", "password2") }
        val note = runBlocking { fetchMessages(client, "alice") }.single()
        assertEquals(duration, note.voiceDurationMs)
        assertEquals(groupDuration, runBlocking { fetchGroupMessagePage(group, null, client) }.messages.single().voiceDurationMs)

        // and plays the private one: play / pause toggles, the position moves
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(duration, 0) }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            playVoiceMessage(client, note.voiceId, null, note.voiceDurationMs, { errors += it }, null, currentComposer, 0, 0x20)
        }
        compose.waitUntil(5_000) { shownText("0:00 / 0:02") }
        compose.onNodeWithContentDescription("Lecture").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Pause")).fetchSemanticsNodes().isNotEmpty() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        compose.waitUntil(5_000) { shownText("0:01 / 0:02") }
        compose.onNodeWithContentDescription("Pause").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Lecture")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(emptyList<String>(), errors)
        socket.close()
        groupClient.close()
    }

    private fun shownText(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aTooShortClipIsDroppedAndARefusedPermissionShowsTheRefusal() {
        val recorder = VoiceRecorder(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertNull(record(recorder, 100))
        assertEquals(0, recorder.elapsedMillisState.intValue)
        assertTrue(app.cacheDir.listFiles().orEmpty().none { it.name.startsWith("native-voice-") })

        // The permission dialog answers no: the recorder is not touched, the screen shows why
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        handleRecordPermission({ message: Any? -> errors += message as String }, recorder, false)
        assertFalse(recorder.isRecording)
        assertEquals(listOf("Autorise l’accès au micro pour enregistrer un vocal."), errors)
    }
}
