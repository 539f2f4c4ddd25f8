/*
 * Reads the groups list from GET /groups and maps the JSON array to NativeGroup values. Array
 * entries that are not objects, and entries whose clipped id or name is blank, are dropped. String
 * fields are cut to fixed lengths before they are stored.
 */
package com.backend.social.nativeapp

import org.json.JSONArray

internal object GroupsFetchJob {
    suspend fun run(client: BackendClient): List<NativeGroup> {
        val response = client.requestWithRefresh("GET", "/groups", null)
        client.ensureSuccess(response)
        val array = JSONArray(response.body)
        // Only the first 100 elements are read, so a 150-element array gives at most 100 groups,
        // and fewer if some are skipped.
        return (0 until array.length().coerceAtMost(100)).mapNotNull { index ->
            val item = array.optJSONObject(index) ?: return@mapNotNull null
            val id = item.optString("id").take(64)
            val name = item.optString("name").take(80)
            if (id.isBlank() || name.isBlank()) return@mapNotNull null
            // Missing numeric fields default to 0 members, a maximum of 20 members and a
            // last-message time of 0.
            NativeGroup(
                id,
                name,
                item.optString("owner").take(64),
                item.optInt("membersCount", 0),
                item.optInt("maxMembers", 20),
                item.optString("lastMessage").take(500),
                item.optString("lastMessageSender").take(64),
                item.optLong("lastMessageAt", 0L),
            )
        }
    }
}
