/*
 * Posts the banner data to /update-profile-banner with requestWithRefresh, and throws through
 * throwOnError when the response signals failure.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

internal class UpdateBannerRequest(
    private val api: BackendClient,
    private val bannerData: String,
) {
    suspend fun run() {
        val body = JSONObject()
            .put("bannerData", bannerData)
            .toString()
        BackendClient.throwOnError(api, api.requestWithRefresh("POST", "/update-profile-banner", body))
    }
}
