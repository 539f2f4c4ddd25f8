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
)
