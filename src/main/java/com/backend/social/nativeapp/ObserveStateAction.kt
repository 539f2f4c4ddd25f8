package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

internal class ObserveStateAction(
    private val repository: y.u_2,
    private val state: MutableState<Int>,
) {
    suspend fun run() {
        // Both the action and its DataStoreFlowMapper wrapper use mode 1.
        val action = SuspendSetFlagAction(state, 1)
        repository.g.a.k(DataStoreFlowMapper(action, 1))
    }
}
