/*
 * Holds one private chat message with an optional reply, a reactions map and an optional voice
 * attachment, whose type defaults to audio/mp4.
 */
package com.backend.social.nativeapp

data class NativePrivateMessage(
    val sender: String,
    val text: String,
    val serverMessageId: String,
    val timestamp: Long,
    val replyTo: ChatReply? = null,
    val reactions: Map<String, Int> = emptyMap(),
    val voiceId: String? = null,
    val voiceDurationMs: Int = 0,
    val voiceMimeType: String = "audio/mp4",
)
