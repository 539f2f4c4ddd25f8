package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// The names ActionRunner2 (the shell's ReportGroupAction) and the settings jobs use.

/** The private chat's WebSocket client, as ActionRunner2 and MessageActionsContent name it. */
typealias NativeChatData = ChatSocketClient

/** The voice recorder whose recording is cleared once a voice is sent. */
typealias UploadController = VoiceRecorder

/**
 * Stores the status of a settings section ([key]) in the status map [map] (app.auth.putMapEntry),
 * for callers that hold the map as an untyped state.
 */
@Suppress("UNCHECKED_CAST")
fun putMapEntry(map: MutableState<*>, key: String, state: RequestState, message: String) =
    app.auth.putMapEntry(map as MutableState<Map<String, ActionFeedback>>, key, state, message)

/** [putMapEntry] called on the status map. */
@JvmName("putMapEntryOn")
fun MutableState<*>.putMapEntry(key: String, state: RequestState, message: String) =
    putMapEntry(this, key, state, message)

/**
 * Sends a recorded voice to the group (SendVoiceMessage): skipped while [sending] is true, as for
 * a private voice; [pendingVoice] keeps an uploaded voice whose send failed, for the retry.
 */
@Suppress("UNCHECKED_CAST")
fun uploadGroupVoice(
    scope: CoroutineScope,
    sending: MutableState<Any?>,
    client: BackendClient,
    groupClient: NativeGroupClient,
    recorder: UploadController,
    onError: (String) -> Unit,
    pendingVoice: MutableState<Any?>,
    file: File,
    durationMs: Int,
): Any {
    if (sending.value as Boolean) return Unit
    scope.launch {
        SendVoiceMessage(
            client,
            file,
            durationMs,
            groupClient,
            recorder,
            onError,
            sending as MutableState<Boolean>,
            pendingVoice as MutableState<VoiceAttachment?>,
        )()
    }
    return Unit
}

/**
 * The profile save ProfileSaver runs: UpdateProfileDetails (POST /update-profile-details) with the
 * bio, the status line, the display name and whether the details are shown.
 */
internal fun SendChatActionJob(
    completion: Continuation<*>?,
    api: BackendClient,
    bio: String,
    status: String,
    displayName: String,
    showProfileDetails: Boolean,
): suspend () -> Unit = {
    coroutineScope { UpdateProfileDetails(completion, api, bio, status, displayName, showProfileDetails)(this) }
}
