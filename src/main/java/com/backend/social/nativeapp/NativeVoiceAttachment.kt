/*
 * Immutable description of one voice attachment, with its duration in milliseconds.
 */
package com.backend.social.nativeapp

data class NativeVoiceAttachment(
    val voiceId: String,
    val durationMs: Int,
    val sizeBytes: Int,
    val mimeType: String,
)
