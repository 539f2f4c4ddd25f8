/*
 * Scrolls the chat list to its bottom by passing the list state, both states and the messages to
 * scrollToBottom, with null and three true flags.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.auth.scrollToBottom

internal class ReloadSettingsJob(private val owner: LazyListState, private val stateA: MutableState<Int>, private val stateB: MutableState<String?>, private val settings: SnapshotStateList<NativeChatMessage>) {
    internal suspend fun run() {
        scrollToBottom(owner, stateA, stateB, settings, null, true, true, true)
    }
}
