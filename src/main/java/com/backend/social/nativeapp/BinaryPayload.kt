package com.backend.social.nativeapp

/**
 * Downloaded bytes with their MIME type (without parameters).
 */
class BinaryPayload(
    val bytes: ByteArray,
    val mimeType: String,
)
