package com.backend.social.nativeapp

/**
 * Status code and body text of one HTTP response.
 */
data class HttpResponse(
    val statusCode: Int,
    val body: String,
)
