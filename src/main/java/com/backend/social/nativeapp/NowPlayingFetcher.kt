/*
 * Asks the backend for a user's now-playing status and turns the JSON reply into a length-capped
 * NowPlaying, or null when nothing usable is playing.
 */
package com.backend.social.nativeapp

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.json.JSONObject

internal class NowPlayingFetcher(
    private val apiClient: BackendClient,
    private val userName: String
) {
    /** Fetch the user's currently playing track, or null when nothing is playing. */
    suspend fun fetch(): NowPlaying? {
        // The user name is trimmed, cut to 64 characters and URL-encoded so it fits into a single
        // path segment.
        val encodedUser = URLEncoder.encode(userName.trim().take(64), StandardCharsets.UTF_8.toString())
        val response = apiClient.request("GET", "/api/now-playing/$encodedUser", null)
        apiClient.throwOnError(response)
        val json = JSONObject(response.body)
        // A missing "playing" flag counts as false.
        if (!json.optBoolean("playing", false)) return null
        val track = json.optString("track").trim().take(120)
        // A missing or whitespace-only track also yields null.
        if (track.isBlank()) return null
        // The link is kept only when it starts with the last.fm prefix, otherwise it becomes an
        // empty string.
        return NowPlaying(
            track = track,
            artist = json.optString("artist").trim().take(120),
            url = json.optString("url").trim().takeIf { it.startsWith("https://www.last.fm/") }.orEmpty(),
            hasArt = json.optBoolean("hasArt", false)
        )
    }
}
