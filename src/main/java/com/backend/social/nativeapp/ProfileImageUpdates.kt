package com.backend.social.nativeapp

// The avatar and banner saves under the names updateAvatarCoroutine and UpdateBannerAction use.

/** The settings status map (section -> feedback), as UpdateBannerAction names its state. */
typealias MessagedState = Map<String, ActionFeedback>

/** One entry of the settings status map. */
typealias StatusEntry = ActionFeedback

/** Stage of a settings request. */
typealias StatusKind = RequestState

/**
 * POST /update-avatar with the image as a data URL, then the account as the server now has it
 * (GET /get-profile), so the new avatar shows at once.
 */
suspend fun BackendClient.updateAvatar(avatarData: String): NativeAccount {
    UpdateAvatar(this, avatarData)
    return fetchUserProfile()
}

/**
 * POST /update-profile-banner with the image as a data URL ("" removes the banner), then the
 * account as the server now has it.
 */
suspend fun BackendClient.updateBanner(bannerData: String): NativeAccount {
    UpdateBannerRequest(this, bannerData).run()
    return fetchUserProfile()
}
