package com.backend.social.nativeapp

import chat.ChatRoom

/**
 * The general room's socket as GlobalChatScreen holds it: a [NativeChatSocket] on [fileRef]'s
 * session. Without a client there is no session to join with, so nothing is sent or received
 * and every send reports false.
 */
class ChatSocket(fileRef: BackendClient?) {
    private val socket: NativeChatSocket? = fileRef?.let(::NativeChatSocket)

    fun open(
        room: ChatRoom,
        username: String,
        onHistory: (List<NativeChatMessage>, String?, Boolean) -> Unit,
        onMessage: (NativeChatMessage) -> Unit,
        onDeleted: (String) -> Unit,
        onError: (String) -> Unit,
    ) {
        socket?.open(room, username, onHistory, onMessage, onDeleted, onError)
    }

    fun close() {
        socket?.close()
    }

    fun send(text: String, replyToId: String?): Boolean = socket?.send(text, replyToId) == true

    fun edit(serverMessageId: String, text: String): Boolean = socket?.edit(serverMessageId, text) == true

    fun delete(serverMessageId: String): Boolean = socket?.delete(serverMessageId) == true

    fun react(serverMessageId: String, emoji: String): Boolean = socket?.react(serverMessageId, emoji) == true

    fun requestHistory(before: String): Boolean = socket?.requestHistory(before) == true

    fun sendTyping(isTyping: Boolean): Boolean = socket?.sendTyping(isTyping) == true
}
