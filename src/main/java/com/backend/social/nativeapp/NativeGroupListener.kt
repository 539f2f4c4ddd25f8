package com.backend.social.nativeapp

/**
 * Events of a [NativeGroupClient] socket. Every callback has an empty default, so a listener
 * (NativeGroupListenerAdapter only waits for the connect outcome) overrides just what it needs.
 */
interface NativeGroupListener {
    fun onConnected() {}

    /** [messageGroupId] is the group id as the server sent it. */
    fun onMessage(message: NativeGroupMessage, messageGroupId: String) {}

    fun onMessageDeleted(serverMessageId: String) {}

    /** The full reaction counts of one message; an empty map clears them. */
    fun onReaction(serverMessageId: String, reactions: Map<String, Int>) {}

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
