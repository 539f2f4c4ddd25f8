/*
 * When enabled, bundles a DispatchLambda and two StateSetterAction objects (values 13 and 14) over
 * the unread-conversation list, and hands them onward with the pointer scope; otherwise nothing
 * runs.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private class ScopedStateLoader(private val enabled: Boolean, private val state: MutableState<List<UnreadConversationState>>) {
    suspend operator fun invoke(scope: PointerInputScope) {
        if (enabled) {
            val firstAction = StateSetterAction(state, 13)
            val secondAction = StateSetterAction(state, 14)
            val dispatch = DispatchLambda(scope, state)
            F2.b3_2.b(scope, u.C_2(u.e_2.g, dispatch, firstAction, secondAction, null))
        }
    }

}
