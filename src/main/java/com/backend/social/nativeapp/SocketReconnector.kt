/*
 * Calls scrollToBottom on the given list state with animate, slow and force all true, and forwards
 * the connecting, error, message and refreshing state unchanged.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.auth.scrollToBottom

class SocketReconnector(
    private val socket: LazyListState,
    private val connecting: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val messages: SnapshotStateList<PrivateMessage>,
    private val refreshing: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        scrollToBottom(socket, connecting, errorState, messages, refreshing, animate = true, slow = true, force = true)
    }
}
