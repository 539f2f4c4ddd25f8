package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Removes the profile banner: POST /update-profile-banner with an empty bannerData (the same
 * endpoint UpdateBannerAction uploads to), then reloads the own profile, which DeleteBannerJob stores.
 */
class DeleteBannerCall(private val api: BackendClient) : suspend () -> NativeAccount {
    override suspend fun invoke(): NativeAccount = withContext(Dispatchers.IO) {
        val body = JSONObject().put("bannerData", "").toString()
        api.throwOnError(api.requestWithRefresh("POST", "/update-profile-banner", body))
        api.fetchUserProfile()
    }
}
