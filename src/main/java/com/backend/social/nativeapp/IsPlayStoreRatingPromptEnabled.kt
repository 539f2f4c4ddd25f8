/*
 * Reads the rating-prompt flag from the backend's feature rollouts.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

internal suspend fun isPlayStoreRatingPromptEnabled(client: BackendClient): Boolean {
    return try {
        val response = client.request("GET", "/api/feature-rollouts", null)
        BackendClient.throwOnError(client, response)
        JSONObject(response.body).optJSONObject("features")?.optBoolean("play-store-rating-prompt", false) ?: false
    } catch (e: Throwable) {
        false
    }
}
