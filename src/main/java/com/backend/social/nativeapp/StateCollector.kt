package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

private class StateCollector(
    private val source: y.u_2,
    private val firstState: MutableState<Long?>,
    private val secondState: MutableState<Long?>,
) {
    suspend operator fun invoke() {
        // Wraps the source, then hands both states to a single collector.
        T.d_2.U(GroupChatStateSupplier(source, 3)).k(ToggleCollector(firstState, secondState, 0))
    }
}
