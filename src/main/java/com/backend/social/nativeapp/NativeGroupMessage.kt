package com.backend.social.nativeapp

/**
 * Only the first four fields are required; a text-only message needs nothing else.
 */
data class NativeGroupMessage(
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
