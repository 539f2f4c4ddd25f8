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
) {
    /** A history entry under the server's field names (serverMsgId, createdAt, replyTo), as the page loader builds it. */
    constructor(
        sender: String,
        text: String,
        serverMsgId: String,
        createdAt: Long,
        reply: ChatReply?,
        reactions: Map<String, Int>,
        voiceId: String?,
        voiceDurationMs: Int,
    ) : this(sender, text, serverMsgId, createdAt, reply, reactions, voiceId, voiceDurationMs, "audio/mp4")
}
