package com.backend.social.nativeapp

/**
 * Events of a [NativeGroupClient] socket. Every callback has a default, so a listener overrides
 * just what it needs: the conversation listens to the events as the client reports them, while
 * the notification reply only waits for the connection ([onReady], which [onConnected] calls by
 * default; [onMessage] with the group id and [onReaction] likewise forward to the shorter forms).
 */
interface NativeGroupListener {
    fun onConnected() = onReady()

    fun onReady() {}

    /** [messageGroupId] is the group id as the server sent it. */
    fun onMessage(message: NativeGroupMessage, messageGroupId: String) = onMessage(message)

    fun onMessage(message: NativeGroupMessage) {}

    fun onMessageDeleted(serverMessageId: String) {}

    fun onMessageEdited(serverMessageId: String, text: String) {}

    /** The full reaction counts of one message; an empty map clears them. */
    fun onReaction(serverMessageId: String, reactions: Map<String, Int>) = onReactionUpdated(serverMessageId, reactions)

    fun onReactionUpdated(serverMessageId: String, reactions: Map<String, Int>) {}

    fun onTyping(displayName: String, username: String) {}

    fun onPresence(onlineCount: Int) {}

    fun onHistoryRepaired(messages: List<NativeGroupMessage>) {}

    fun onClosed() {}

    fun onTyping(sender: String, active: Boolean) {}

    fun onError(message: String) {}

    /** Called before each reconnect with the delay, in milliseconds, before the next dial. */
    fun onReconnecting(attempt: Long) {}
}

/** Connection of an open group conversation, as NativeGroupConversationListener reports it. */
sealed interface NativeConnectionState {
    object Connecting : NativeConnectionState

    object Connected : NativeConnectionState

    data class Failed(val message: String) : NativeConnectionState

    /** [delayMs] before the next attempt. */
    data class Reconnecting(val delayMs: Long) : NativeConnectionState
}

/** The voice note a group or chat socket sends: NativeVoiceAttachment under the sockets' name. */
typealias VoiceAttachment = NativeVoiceAttachment
