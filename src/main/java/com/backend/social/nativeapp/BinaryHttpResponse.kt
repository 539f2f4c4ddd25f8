/*
 * Carries an HTTP reply's status code, raw body bytes and MIME type.
 */
package com.backend.social.nativeapp

data class BinaryHttpResponse(
    @JvmField val statusCode: Int,
    @JvmField val bytes: ByteArray,
    @JvmField val mimeType: String
)
