package com.backend.social.nativeapp

/**
 * Immutable account snapshot; changing a setting means making a new instance, for example with
 * copy().
 */
data class NativeAccount(
    val id: Int,
    val username: String,
    val avatar: String,
    val profileBanner: String,
    val displayName: String,
    val bio: String,
    val status: String,
    val language: String,
    val publicRoom: String,
    val acceptDms: Boolean,
    val acceptGroupInvites: Boolean,
    val chatActivityNotifications: Boolean,
    val allowSearch: Boolean,
    val showOnline: Boolean,
    val showProfileDetails: Boolean,
    @JvmField
    val twoFaEnabled: Boolean,
    val isModerator: Boolean,
    val blockedUsers: List<String>,
)

/** The avatar (a data:image URI or a URL) under the name the chat screens use. */
val NativeAccount.avatarUrl: String get() = avatar
