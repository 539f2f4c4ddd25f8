/*
 * Sends a moderation timeout request and passes the response to throwOnError.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

suspend fun timeoutUserCoroutine(apiClient: BackendClient, username: String, minutes: Int) {
    // Trims the name and cuts it to 64 characters; minutes are clamped to 1..43,200, so 0 becomes
    // 1.
    val body = JSONObject()
        .put("username", username.trim().take(64))
        .put("minutes", minutes.coerceIn(1, 43_200))
        .toString()
    apiClient.throwOnError(apiClient.requestWithRefresh("POST", "/api/moderation/timeout", body))
}
