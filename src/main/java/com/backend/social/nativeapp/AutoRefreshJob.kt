/*
 * When enabled, builds a MultiCaseLambda from the pointer scope, the value 9 and the vote state
 * and passes it with the scope onward; disabled, it does nothing.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private class AutoRefreshJob(
    private val enabled: Boolean,
    private val state: MutableState<BackendVoteState?>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        if (!enabled) return

        val call = MultiCaseLambda(scope, 9, state)
        u.d1_2.d(scope, call)
    }
}
