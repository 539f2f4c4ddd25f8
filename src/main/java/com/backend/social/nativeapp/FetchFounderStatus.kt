/*
 * Loads founder status with a GET through requestWithRefresh and lets throwOnError stop before any
 * parsing. It then maps the JSON body into a FounderStatus.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

class FetchFounderStatus(private val repository: BackendClient) {
    suspend fun run(): FounderStatus {
        val response = repository.requestWithRefresh("GET", "/api/founder", null)
        repository.throwOnError(response)
        val json = JSONObject(response.body)
        // When a key is missing, counts fall back to 0 and referrals_needed falls back to 3.
        return FounderStatus(
            founderNumber = json.optInt("founder_number", 0),
            referrals = json.optInt("referrals", 0),
            referralsNeeded = json.optInt("referrals_needed", 3),
            spotsLeft = json.optInt("founder_spots_left", 0),
            inviteUrl = json.optString("invite_url")
        )
    }
}
