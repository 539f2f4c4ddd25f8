package com.backend.social.nativeapp

// The account fields under the names the settings screen (app/chat/SettingsScreens.kt) reads.

/** The profile banner (a data:image URI, "" when there is none). */
val NativeAccount.banner: String get() = profileBanner

/** The public room the general chat joins ("global" or a language code). */
val NativeAccount.room: String get() = publicRoom

/** Third profile draft: the profile status line (profile_status, 48 characters at most). */
val NativeAccount.location: String get() = status

/**
 * Fourth profile draft: whether the profile details are shown to others (show_profile_details),
 * as the text "true" or "false" so it travels with the other drafts.
 */
val NativeAccount.website: String get() = showProfileDetails.toString()

/** The QR code of a 2FA setup (a data:image/png;base64 URL). */
val NativeTwoFactorSetup.qrCode: String get() = qrDataUrl
