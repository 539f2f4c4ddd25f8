/*
 * Holds an HTTP status code together with the response body as text.
 */
package com.backend.social.nativeapp

data class HttpResponse(
    @JvmField val statusCode: Int,
    @JvmField val body: String,
)
