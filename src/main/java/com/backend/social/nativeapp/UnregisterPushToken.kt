/*
 * Sends DELETE to /api/mobile/push-tokens with a JSON token body, trimmed and cut to 4096
 * characters. A blank token returns without any request.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

internal suspend fun UnregisterPushToken(token: String, client: BackendClient) {
    val cleanToken = token.trim().take(4096)
    if (cleanToken.isBlank()) return
    val payload = JSONObject().put("token", cleanToken).toString()
    val response = client.requestWithRefresh("DELETE", "/api/mobile/push-tokens", payload)
    client.throwOnError(response)
}
