/*
 * Asks the backend for a link preview and returns null on a non-2xx status, on a body that is not
 * JSON, or on a blank title.
 */
package com.backend.social.nativeapp

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.json.JSONObject

internal class LinkPreviewFetcher(
    private val client: BackendClient,
    private val url: String,
) {
    suspend operator fun invoke(): NativeLinkPreview? {
        // Only the first 2048 characters of the URL are UTF-8 form-encoded.
        val encodedUrl = Z1.a_2.w("/api/link-preview?url=", URLEncoder.encode(url.take(2048), StandardCharsets.UTF_8.toString()))
        val response = client.requestWithRefresh("GET", encodedUrl, null)
        if (response.statusCode !in 200 until 300) return null
        val json = runCatching { JSONObject(response.body) }.getOrNull() ?: return null
        // A missing url field falls back to the requested URL.
        return NativeLinkPreview(
            url = json.optString("url", url),
            title = json.optString("title"),
            description = json.optString("description"),
            image = json.optString("image"),
            site = json.optString("site"),
        ).takeIf { !it.title.isBlank() }
    }
}
