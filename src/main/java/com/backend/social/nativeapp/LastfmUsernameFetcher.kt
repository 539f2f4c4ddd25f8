package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

private class LastfmUsernameFetcher(private val client: BackendClient) {
    suspend operator fun invoke(): String? {
        val response = client.requestWithRefresh("GET", "/api/connections", null).also { client.throwOnError(it) }
        // Null unless a lastfm object is present and its available flag is true.
        return JSONObject(response.body).optJSONObject("lastfm")?.takeIf { it.optBoolean("available", false) }?.optString("username")
    }
}

/** The Last.fm link state (GET /api/connections): the linked username, or null when unlinked. */
internal suspend fun BackendClient.lastFmViewStateCoroutine(): LastFmViewState = LastFmViewState(LastfmUsernameFetcher(this)())

/** The Last.fm link as the settings section reads it. */
data class LastFmViewState(val username: String?)
// The fetch as the block LoadOnStart hands to withContext (the continuation slot is unused).
internal fun LastfmUsernameFetcher(client: BackendClient, continuation: Any?): suspend CoroutineScope.() -> String? =
    { LastfmUsernameFetcher(client)() }
