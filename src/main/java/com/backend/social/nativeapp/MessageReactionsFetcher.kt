/*
 * Trims and URL-encodes the server message id into the query string, then sends a GET through
 * requestWithRefresh. throwOnError rejects failed responses, and the optional "reactions" object
 * goes to parseContactMap, which builds the returned map.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

/** Loads the reactions of a message from the server. */
suspend fun fetchMessageReactions(
    apiClient: BackendClient,
    serverMessageId: String
): Map<String, Set<String>>? {
    val encoded = java.net.URLEncoder.encode(
        serverMessageId.trim(),
        java.nio.charset.StandardCharsets.UTF_8.name()
    )
    val response = apiClient.requestWithRefresh(
        "GET", "/get-message-reactions?serverMsgId=$encoded", null
    )
    apiClient.throwOnError(response)
    val reactions = JSONObject(response.body).optJSONObject("reactions")
    return apiClient.parseContactMap(reactions)
}
