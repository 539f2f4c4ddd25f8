package com.backend.social.nativeapp

/**
 * Because of the ByteArray field, the generated equals and hashCode compare bytes by reference,
 * not content.
 */
data class BinaryHttpResponse(
    val statusCode: Int,
    val bytes: ByteArray,
    val mimeType: String
)
