package com.backend.social.nativeapp

/** A downloaded voice message: its MIME type (from Content-Type) and its bytes (PrivateVoiceFetcher). */
class VoiceDownload(
    @JvmField val mimeType: String,
    @JvmField val bytes: ByteArray,
)
