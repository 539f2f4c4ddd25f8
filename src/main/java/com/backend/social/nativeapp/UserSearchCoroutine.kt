/*
 * Searches users by name on the backend and returns up to ten GroupMember entries, skipping
 * entries that are malformed or have no name.
 */
package com.backend.social.nativeapp

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.json.JSONArray

internal class UserSearchCoroutine(
    private val api: BackendClient,
    private val query: String,
) : suspend () -> List<GroupMember> {
    override suspend fun invoke(): List<GroupMember> {
        val cleaned = query.trim().take(20)
        // The query is trimmed and cut to 20 chars, and fewer than 2 chars returns an empty list
        // with no request; " a " becomes "a" and stops here.
        if (cleaned.length < 2) return emptyList()
        // URL-encoding keeps spaces and symbols in the query from breaking the query string.
        val encoded = URLEncoder.encode(cleaned, StandardCharsets.UTF_8.toString())
        val response = api.request("GET", "/search-users?q=$encoded&include_avatar=false", null)
        api.throwOnError(response)
        val array = JSONArray(response.body)
        val result = mutableListOf<GroupMember>()
        // Only the first 10 array entries are read. Non-object entries and blank usernames are
        // skipped, so the result can hold fewer than 10.
        val length = array.length().coerceAtMost(10)
        for (index in 0 until length) {
            val item = array.optJSONObject(index) ?: continue
            val username = item.optString("username").take(64)
            if (!username.isBlank()) {
                result.add(GroupMember(username))
            }
        }
        return result
    }
}
