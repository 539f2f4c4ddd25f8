/*
 * Holds one chat message, with its edit state, reaction counts and optional reply target.
 */
package com.backend.social.nativeapp

data class NativeChatMessage(
    val sender: String,
    val text: String,
    val serverMessageId: String,
    val timestamp: Long,
    val edited: Boolean = false,
    val reactions: Map<String, Int> = emptyMap(),
    val replyTo: ChatReply? = null
)
