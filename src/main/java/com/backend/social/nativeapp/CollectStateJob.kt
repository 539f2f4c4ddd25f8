package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal class CollectStateJob(private val owner: LazyListState, private val stateA: MutableState<Int>, private val stateB: MutableState<String?>) {
    internal suspend fun run() {
        // Observes the list state through snapshots and feeds each value to the collector.
        val flow = snapshotFlow(GroupChatStateSupplier(owner, 6))
        // snapshotFlow skips equal consecutive values. collect suspends until the coroutine is
        // cancelled.
        flow.collect(ToggleCollector(stateA, stateB, 1))
    }
}
