/*
 * Loads a public profile by username and maps the JSON reply into NativePublicProfile. The
 * username is trimmed, cut to 64 characters and URL-encoded into the path. The GET goes through
 * requestWithRefresh, and throwOnError runs on the reply before the body is parsed.
 */
package com.backend.social.nativeapp

import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal suspend fun fetchProfileCoroutine(api: BackendClient, username: String): NativePublicProfile {
    val path = "/api/profiles/" + URLEncoder.encode(username.trim().take(64), StandardCharsets.UTF_8.toString())
    val response = api.requestWithRefresh("GET", path, null)
    api.throwOnError(response)
    val j = JSONObject(response.body)
    // Each text field is cut to a fixed length, and missing keys become empty strings, false or 0.
    // online counts only when presence_visible is also true. A missing public_message_count
    // becomes -1, which keeps it apart from a real 0.
    return NativePublicProfile(
        j.optString("username").take(64),
        j.optString("avatar").take(5242880), j.optString("banner").take(5242880), j.optString("bio").take(120), j.optString("status").take(48),
        j.optString("joined_at").take(64), j.optBoolean("details_visible", false),
        j.optBoolean("online", false) && j.optBoolean("presence_visible", false),
        j.optInt("founder_number", 0),
        if (j.has("public_message_count")) j.optInt("public_message_count", 0) else -1,
        j.optString("display_name").take(32)
    )
}
