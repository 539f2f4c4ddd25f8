package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Group filtering runs on the callback's thread; duplicate checks, list edits and state changes are launched in scope.
 */
private class NativeGroupConversationListener(
    private val scope: CoroutineScope,
    private val connection: MutableState<NativeConnectionState>,
    private val groupId: String,
    private val messages: MutableList<NativeGroupMessage>,
    private val typingTracker: TypingState,
    private val account: NativeAccount,
    private val onError: (String) -> Unit
) : NativeGroupListener {
    override fun onConnected() { scope.launch { connection.value = NativeConnectionState.Connected } }
    override fun onMessage(message: NativeGroupMessage, messageGroupId: String) {
        // Events for other groups are dropped; group ids are compared ignoring case.
        if (!messageGroupId.equals(groupId, ignoreCase = true)) return
        // A message already listed with the same serverMessageId is skipped, so redelivery adds
        // nothing.
        // An arriving message clears its sender's typing indicator.
        scope.launch {
            if (messages.any { it.serverMessageId == message.serverMessageId }) return@launch
            typingTracker.setTyping(message.sender, false); messages.add(message)
        }
    }
    override fun onReaction(serverMessageId: String, reactions: Map<String, Int>) {
        scope.launch {
            val index = messages.indexOfFirst { it.serverMessageId == serverMessageId }
            if (index >= 0) messages[index] = messages[index].copy(reactions = reactions)
        }
    }
    override fun onMessageDeleted(serverMessageId: String) {
        scope.launch {
            val index = messages.indexOfFirst { it.serverMessageId == serverMessageId }
            // The entry keeps its place and id, with placeholder text and no media.
            if (index >= 0) messages[index] = messages[index].copy(text = "This message was deleted.", voiceId = null)
        }
    }
    override fun onTyping(sender: String, active: Boolean) {
        // Typing events from this account's own username, in any case, are ignored.
        if (!sender.equals(account.username, ignoreCase = true)) scope.launch { typingTracker.setTyping(sender, active) }
    }
    // onError.invoke is the constructor's callback; a bare onError(message) here named this method.
    override fun onError(message: String) { scope.launch { connection.value = NativeConnectionState.Failed(message); onError.invoke(message) } }
    override fun onReconnecting(attempt: Long) { scope.launch { connection.value = NativeConnectionState.Reconnecting(attempt) } }
}

/** Builds the conversation's socket listener for NativeGroupConversation, which lives in another file. */
internal fun nativeGroupConversationListener(
    scope: CoroutineScope,
    connection: MutableState<NativeConnectionState>,
    groupId: String,
    messages: MutableList<NativeGroupMessage>,
    typingTracker: TypingState,
    account: NativeAccount,
    onError: (String) -> Unit,
): NativeGroupListener = NativeGroupConversationListener(scope, connection, groupId, messages, typingTracker, account, onError)
