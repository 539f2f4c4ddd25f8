/*
 * Fetches notifications with a GET through requestWithRefresh, lets throwOnError handle an error
 * response, and parses the body as a JSON array into NativeNotification values.
 */
package com.backend.social.nativeapp

import org.json.JSONArray

internal suspend fun fetchNotificationsContinuation(client: BackendClient): List<NativeNotification> {
    val response = client.requestWithRefresh("GET", "/get-notifications", null)
    client.throwOnError(response)
    val list = JSONArray(response.body)
    return buildList {
        // At most the first 80 entries are read, and entries that are not objects are skipped, so
        // the list can be shorter. Missing fields become 0, an empty string or false, and each
        // string is cut to a fixed length.
        for (index in 0 until minOf(list.length(), 80)) {
            val row = list.optJSONObject(index) ?: continue
            add(
                NativeNotification(
                    id = row.optLong("id", 0L),
                    type = row.optString("type").take(64),
                    title = row.optString("title").take(120),
                    message = row.optString("message").take(500),
                    actor = row.optString("actor").take(64),
                    referenceId = row.optString("referenceId").take(128),
                    targetUrl = row.optString("targetUrl").take(512),
                    createdAt = row.optString("created_at").take(64),
                    read = row.optBoolean("read", false),
                )
            )
        }
    }
}
