/*
 * Scrolls the message list to the bottom after a 320 ms pause. It does so only when there are
 * messages and following is on, checked both before and after the pause; scrollToBottom receives
 * !immediate as its seventh argument.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay
import app.auth.scrollToBottom

private suspend fun debouncedSearch(
    messages:          SnapshotStateList<*>,
    immediate:         Boolean,
    followState:       MutableState<Boolean>,
    listState:         LazyListState,
    scrollTargetState: MutableState<*>,
) {
    if(messages.isEmpty() || !followState.value) return
    delay(320L)
    // Re-checked after the delay: the flag may have changed meanwhile.
    if(followState.value) scrollToBottom(listState, followState, scrollTargetState, messages, null, false, !immediate, false)
}
