/*
 * Reports a user by POSTing a JSON body to /report-user through the client's requestWithRefresh,
 * then passes the response to throwOnError.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

class ReportUserAction(
    private val client: BackendClient,
    private val targetUsername: String,
    private val serverMsgId: String,
) {
    suspend operator fun invoke() {
        // Both values are trimmed, then capped at 64 and 128 characters before serialising.
        val body =
            JSONObject()
                .put("targetUsername", targetUsername.trim().take(64))
                .put("serverMsgId", serverMsgId.trim().take(128))
                .toString()
        val response = client.requestWithRefresh("POST", "/report-user", body)
        client.throwOnError(response)
    }
}
