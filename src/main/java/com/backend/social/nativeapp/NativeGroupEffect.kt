/*
 * Resets the group chat state and opens the public typing connection when a disposable effect
 * enters composition. invoke first clears the messages and flags. It then builds a StateManager
 * listener over those same states, points publicTyping at it and connects. It returns a
 * DisposeAction over the session tracker and publicTyping as the effect's result.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import effects.DisposeAction
import events.StateManager
import kotlinx.coroutines.CoroutineScope
import views.GroupViews
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Disposable effect that resets the chat state and connects the public typing
 * channel with a fresh listener.
 */
class NativeGroupEffect(
    val messages: SnapshotStateList<NativeChatMessage>,
    val publicTyping: PublicTypingState,
    val connectedState: MutableState<Boolean>,
    val typingState: MutableState<Boolean>,
    val errorState: MutableState<Boolean>,
    val inputState: MutableState<String>,
    val activeState: MutableState<*>,
    val scope: CoroutineScope,
    val buffer: MessageBuffer,
    val uiState: GroupsUiState,
    val pendingState: MutableState<*>,
    val replyState: MutableState<*>,
    val editState: MutableState<*>,
    val sessionTracker: SessionTracker,
    val unreadState: MutableState<*>,
    val onMessage: Function1<*, *>,
) : Function1<DisposableEffectScope, Any> {
    override fun invoke(disposable: DisposableEffectScope): Any {
        // The reset runs before the connection opens, so nothing from an earlier session is still
        // shown when new events arrive.
        messages.clear()
        connectedState.value = false
        typingState.value = false
        errorState.value = false
        inputState.value = ""
        GroupViews.setFlag(activeState, false)
        val listener = StateManager(
            scope,
            messages,
            connectedState,
            errorState,
            inputState,
            activeState,
            buffer,
            uiState,
            pendingState,
            replyState,
            editState,
            sessionTracker,
            unreadState,
            onMessage,
        )
        // Channel, listener, closed and attempts are all set before connect(), so the connection
        // starts with the new listener and an attempt count of zero. trim() on the literal leaves
        // "global".
        publicTyping.channel = "global".trim()
        publicTyping.listener = listener
        publicTyping.closed = false
        publicTyping.attempts = 0
        publicTyping.connect()
        // This is handed back as the effect's result and holds the tracker and typing state for
        // disposal.
        return DisposeAction(sessionTracker, 7, publicTyping)
    }
}
