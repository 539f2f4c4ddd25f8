package com.backend.social.nativeapp

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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

/**
 * The open private conversation's socket events: [listState] is the connection flag,
 * [sessionState] the conversation's messages, [sessionHandle] who is typing, [pendingState]
 * whether the contact ([key]) is online, [readState] the disappearing-messages timer (seconds)
 * and [onChanged] the error line. Socket callbacks arrive on OkHttp's threads; state changes go
 * through [scope].
 */
private class ConversationListener(
    private val scope: CoroutineScope,
    private val listState: MutableState<Any?>,
    private val key: String,
    sessionState: Any,
    private val sessionHandle: TypingState,
    private val pendingState: MutableState<Any?>,
    private val readState: MutableState<Any?>,
    private val onChanged: (Any?) -> Unit,
) : MessageEventListener {
    @Suppress("UNCHECKED_CAST")
    private val messages = sessionState as SnapshotStateList<NativePrivateMessage>

    override fun onConnected() { scope.launch { listState.value = true } }
    override fun onError(message: String?) { scope.launch { onChanged(message) } }
    override fun onReconnecting(delayMs: Long) { scope.launch { listState.value = false } }
    override fun onMessageEdited(message: NativePrivateMessage?, from: String?) {
        // A new message of this conversation (the listener's name for it): AddPrivateMessageAction
        // ends its sender's typing line and appends it.
        if (message == null) return
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = AddPrivateMessageAction(sessionHandle, message, messages, null) as suspend CoroutineScope.() -> Unit)
    }
    override fun onMessagesLoaded(serverMessageId: String?, reactions: java.util.LinkedHashMap<*, *>?) {
        // A reaction update: the full counts of one message.
        scope.launch {
            val index = messages.indexOfFirst { it.serverMessageId == serverMessageId }
            @Suppress("UNCHECKED_CAST")
            if (index >= 0) messages[index] = messages[index].copy(reactions = (reactions as Map<String, Int>?).orEmpty())
        }
    }
    override fun onReactionAdded(serverMessageId: String?, text: String?) {
        // An edit: the message's new text.
        scope.launch {
            val index = messages.indexOfFirst { it.serverMessageId == serverMessageId }
            if (index >= 0) messages[index] = messages[index].copy(text = text.orEmpty())
        }
    }
    override fun onMessageDeleted(serverMessageId: String?) {
        scope.launch { messages.removeAll { it.serverMessageId == serverMessageId } }
    }
    override fun onTyping(sender: String?, active: Boolean) {
        if (sender.equals(key, ignoreCase = true)) scope.launch { sessionHandle.setTyping(key, active) }
    }
    override fun onUnreadCountChanged(by: String?, seconds: Int) {
        // The disappearing-messages timer of this conversation, changed by either side.
        scope.launch { readState.value = seconds }
    }
    override fun onUserStatusChanged(user: String?, isOnline: Boolean, visible: Boolean) {
        if (user.equals(key, ignoreCase = true)) scope.launch { pendingState.value = isOnline && visible }
    }
}

/**
 * What the effect leaves for its end: my typing signal stops ([disposer]), then the socket
 * ([registry]) closes. [kind] is the lambda group's case; the conversation's is 6.
 */
private class DisposeHandle(
    private val disposer: TypingIndicator,
    private val kind: Int,
    private val registry: ChatSocketClient,
) : DisposableEffectResult {
    override fun dispose() {
        disposer.stopTyping()
        registry.close()
    }
}

/** Builds the effect for the conversation view (views/PrivateChatViews.kt), which lives in another file. */
internal fun disposableConversationListener(
    registry: ChatSocketClient,
    key: String,
    scope: CoroutineScope,
    listState: MutableState<Any?>,
    sessionState: Any,
    sessionHandle: TypingState,
    pendingState: MutableState<Any?>,
    readState: MutableState<Any?>,
    onChanged: (Any?) -> Unit,
    disposer: TypingIndicator,
): (DisposableEffectScope) -> DisposableEffectResult =
    DisposableConversationListener(registry, key, scope, listState, sessionState, sessionHandle, pendingState, readState, onChanged, disposer)
