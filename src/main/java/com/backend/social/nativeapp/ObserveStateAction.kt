/*
 * Collects the list state's interactions, handing each one to a DataStoreFlowMapper that wraps a
 * SuspendSetFlagAction bound to state and 1; run suspends while collecting.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal class ObserveStateAction(
    private val repository: LazyListState,
    private val state: MutableState<Int>,
) {
    suspend fun run() {
        val action = SuspendSetFlagAction(state, 1)
        repository.interactionSource.interactions.collect(DataStoreFlowMapper(action, 1))
    }
}
