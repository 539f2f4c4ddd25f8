/*
 * Suspends in collect, passing each item that T.d_2.U yields from a GroupChatStateSupplier (list
 * state, 3) to a ToggleCollector holding both Long states.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private class StateCollector(
    private val source: LazyListState,
    private val firstState: MutableState<Long?>,
    private val secondState: MutableState<Long?>,
) {
    suspend operator fun invoke() {
        T.d_2.U(GroupChatStateSupplier(source, 3)).collect(ToggleCollector(firstState, secondState, 0))
    }
}
