/*
 * Fetches from the backend the ephemeral-message time-to-live, in seconds, for one conversation.
 */
package com.backend.social.nativeapp

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

class FetchEphemeralTtl(
    val api: BackendClient,
    val conversationId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        // The id is trimmed and form-encoded, which writes spaces as +. The replace below turns
        // these into %20 for the path, so "a b" becomes "a%20b". A literal + in the id is already
        // encoded as %2B.
        val encodedConversationId = URLEncoder.encode(conversationId.trim(), StandardCharsets.UTF_8.toString())
        val response = api.requestWithRefresh("GET", "/api/private/ephemeral/" + encodedConversationId.replace("+", "%20"), null)
        BackendClient.throwOnError(api, response)
        // optInt yields 0 when ttlSeconds is missing or not numeric.
        return JSONObject(response.body).optInt("ttlSeconds", 0)
    }
}
