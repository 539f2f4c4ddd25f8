package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

private class AutoRefreshJob(
    private val enabled: Boolean,
    private val state: MutableState<BackendVoteState?>
) {
    suspend operator fun invoke(scope: y0.C_2) {
        // A disabled job returns before anything is scheduled on the scope.
        if (!enabled) return

        val call = MultiCaseLambda(scope, 9, state)
        u.d1_2.d(scope, call)
    }
}
