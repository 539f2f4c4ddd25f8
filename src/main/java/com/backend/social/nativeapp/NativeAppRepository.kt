package com.backend.social.nativeapp

/** The backend calls the app-wide tasks (review prompt, push token, ephemeral timer) make through [api]. */
class NativeAppRepository(val api: BackendClient) {
    /** Whether the Play Store rating prompt is rolled out (GET /api/feature-rollouts). */
    suspend fun isPlayStoreRatingPromptEnabled(): Boolean = isPlayStoreRatingPromptEnabled(api)

    /** Whether this account may be asked to rate now (POST /api/rating-prompt/ping). */
    suspend fun ratingPromptPing(): Boolean = ratingPromptPing(api)

    /** Sets the disappearing-message timer of a private conversation (POST /api/private/ephemeral). */
    suspend fun setEphemeralTtl(contact: String, ttlSeconds: Int): Int = setEphemeralTtl(api, contact, ttlSeconds)
}

/** Records the answer to the review prompt ("rated" when the flow ran, "later" otherwise). */
internal suspend fun BackendClient.saveRatingChoice(rated: Boolean) = SaveRatingChoice(this, rated)()
