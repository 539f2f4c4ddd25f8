/*
 * Fetches display names with one POST and returns them keyed by lowercased username, or an empty
 * map for empty input or a reply without a names object.
 */
package com.backend.social.nativeapp

import org.json.JSONArray
import org.json.JSONObject

suspend fun fetchDisplayNames(api: BackendClient, usernames: List<String>): Map<String, String> {
    if (usernames.isEmpty()) return emptyMap()
    // Usernames past the first 100 are never sent, so they get no entry.
    val body = JSONObject().put("usernames", JSONArray(usernames.take(100))).toString()
    val response = api.requestWithRefresh("POST", "/api/display-names", body)
    api.throwOnError(response)
    val names = JSONObject(response.body).optJSONObject("names") ?: return emptyMap()
    return buildMap {
        // Usernames differing only in case share a key, and the one iterated last wins.
        names.keys().asSequence().forEach { username ->
            // Names are trimmed and capped at 32 characters
            put(username.lowercase(), names.optString(username).trim().take(32))
        }
    }
}
