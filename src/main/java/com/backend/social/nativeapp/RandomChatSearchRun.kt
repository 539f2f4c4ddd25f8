package com.backend.social.nativeapp

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The search RandomChatDialog runs: join, then poll every two seconds until a match
 * ([onMatched] with the contact, [matched] set), no match possible ([onError] with
 * [dmsDisabledMessage], then [onDismiss]) or a failed join. [searchSeconds] gets the queue size.
 */
suspend fun searchRandomChat(
    backend: BackendClient,
    vibration: VibrationHelper,
    dmsDisabledMessage: String,
    matched: MutableState<Boolean>,
    searchSeconds: MutableIntState,
    onMatched: (String) -> Unit,
    onDismiss: () -> Unit,
    onError: (String) -> Unit,
) = SessionConnector(onError, dmsDisabledMessage, onDismiss, backend, vibration, onMatched, matched, searchSeconds).run()
