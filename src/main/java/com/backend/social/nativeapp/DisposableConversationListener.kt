package com.backend.social.nativeapp

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Body for a DisposableEffect. Each time the effect starts, a fresh ConversationListener is
 * connected to registry under key.
 */
private class DisposableConversationListener(
    private val registry: ChatSocketClient,
    private val key: String,
    private val scope: CoroutineScope,
    private val listState: MutableState<Any?>,
    private val sessionState: Any,
    private val sessionHandle: TypingState,
    private val pendingState: MutableState<Any?>,
    private val readState: MutableState<Any?>,
    private val onChanged: (Any?) -> Unit,
    private val disposer: TypingIndicator
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val listener =
            ConversationListener(
                scope = scope,
                listState = listState,
                key = key,
                sessionState = sessionState,
                sessionHandle = sessionHandle,
                pendingState = pendingState,
                readState = readState,
                onChanged = onChanged
            )
        registry.connect(key, listener)
        // Compose runs the returned handle's dispose when the effect leaves composition or its
        // keys change. The handle is given registry.
        return DisposeHandle(disposer, 6, registry)
    }
}
