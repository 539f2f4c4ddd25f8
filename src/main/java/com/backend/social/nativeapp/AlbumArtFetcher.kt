package com.backend.social.nativeapp

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// Rôle : Charge l'illustration du titre en cours d'écoute via l'endpoint backend.
class AlbumArtFetcher(private val api: BackendClient, private val artist: String, private val track: String) {
    // Rôle : Retourne les octets de l'image, ou null si indisponible/refusée par le backend.
    suspend fun fetch(): ByteArray? {
        // The artist is trimmed and capped at 64 characters, and the track is capped at 120
        // without trimming, before URL encoding.
        val encodedArtist = URLEncoder.encode(artist.trim().take(64), StandardCharsets.UTF_8.toString())
        val encodedTrack = URLEncoder.encode(track.take(120), StandardCharsets.UTF_8.toString())
        val path = "/api/now-playing/$encodedArtist/art?t=$encodedTrack"
        // A thrown fetch becomes null, so network errors make fetch return null instead of
        // propagating.
        var response = fetchAudio(path) ?: return null
        // Sur un 401, la session est rafraîchie puis la requête rejouée une fois.
        if (response.statusCode == 401 && api.refreshSession()) {
            response = fetchAudio(path) ?: return null
        }
        // Only a 2xx response with a non-empty body and a case-sensitive image/ MIME type is
        // returned.
        return if (response.statusCode in 200..299 &&
            response.bytes.isNotEmpty() &&
            response.mimeType.startsWith("image/", ignoreCase = false)
        ) response.bytes else null
    }

    private fun fetchAudio(path: String): BinaryHttpResponse? =
        runCatching { BackendClient.fetchVoice(path, api) }.getOrNull()
}
