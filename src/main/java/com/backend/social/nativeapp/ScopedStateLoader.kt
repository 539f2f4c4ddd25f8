package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

private class ScopedStateLoader(private val enabled: Boolean, private val state: MutableState<List<UnreadConversationState>>) {
    suspend operator fun invoke(scope: y0.C_2) {
        // When disabled, the state is left untouched and nothing is launched.
        if (enabled) {
            val firstAction = StateSetterAction(state, 13)
            val secondAction = StateSetterAction(state, 14)
            val dispatch = DispatchLambda(scope, state)
            F2.b3_2.b(scope, u.C_2(u.e_2.g, dispatch, firstAction, secondAction, null))
        }
    }

}
