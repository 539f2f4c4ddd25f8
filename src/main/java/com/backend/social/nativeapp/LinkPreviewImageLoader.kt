/*
 * Fetches a link preview image through the backend, retrying once after a session refresh when the
 * first reply is 401. It returns the bytes only for a 2xx reply with a non-empty body whose MIME
 * type starts with "image/"; a thrown call or any other reply yields null.
 */
package com.backend.social.nativeapp

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class LinkPreviewImageLoader(
    private val client: BackendClient,
    private val sourceUrl: String
) {
    suspend fun load(): ByteArray? {
        // The URL is cut to 2048 characters before encoding, so the encoded query can be longer
        // than that.
        val encodedSource = URLEncoder.encode(sourceUrl.take(2048), StandardCharsets.UTF_8.toString())
        val path = "/api/link-preview/image?url=$encodedSource"

        var response = runCatching { BackendClient.fetchVoice(path, client) }.getOrNull()
            ?: return null

        // Retry once after refreshing an expired session
        if (response.statusCode == 401 && client.refreshSession()) {
            response = runCatching { BackendClient.fetchVoice(path, client) }.getOrNull() ?: return null
        }

        // The MIME check is case-sensitive: "Image/png" is rejected.
        return response.bytes.takeIf { response.statusCode in 200..299 && it.isNotEmpty() && response.mimeType.startsWith("image/", ignoreCase = false) }
    }
}
