package com.backend.social.nativeapp

/**
 * Holds one conversation row. It is read and not last sent by me unless set otherwise.
 */
data class NativeConversation(
    val contact: String,
    val preview: String,
    val timestamp: Long,
    val pinned: Boolean,
    val unread: Boolean = false,
    val lastFromMe: Boolean = false
) {
    // The loader's names for the same fields (username = contact, lastMessageText = preview,
    // outgoing = lastFromMe).
    constructor(
        username: String,
        lastMessageText: String,
        lastMessageTimestamp: Long,
        pinned: Boolean,
        outgoing: Boolean,
    ) : this(username, lastMessageText, lastMessageTimestamp, pinned, false, outgoing)
}
