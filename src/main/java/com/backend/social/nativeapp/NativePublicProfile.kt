/*
 * Holds the public profile fields of one user as an immutable value with data-class equality and
 * copy.
 */
package com.backend.social.nativeapp

data class NativePublicProfile(
    val username: String, val avatar: String, val banner: String, val bio: String,
    val status: String, val joinedAt: String, val detailsVisible: Boolean, val online: Boolean,
    val founderNumber: Int, val publicMessageCount: Int, val displayName: String,
)
