/*
 * POSTs the rating-prompt ping and returns its eligible flag. Any failure, including an error
 * response or unreadable JSON, yields false.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

suspend fun ratingPromptPing(client: BackendClient): Boolean = try {
        val response = client.requestWithRefresh("POST", "/api/rating-prompt/ping", null)
        BackendClient.throwOnError(client, response)
        JSONObject(response.body).optBoolean("eligible", false)
    } catch (_: Throwable) {
        false
    }
