package com.backend.social.nativeapp

/**
 * The signed-in user as the bootstrap describes them; the avatar is a data URL, empty for none.
 */
data class NativeProfile(
    val username: String,
    val avatarUrl: String,
)
