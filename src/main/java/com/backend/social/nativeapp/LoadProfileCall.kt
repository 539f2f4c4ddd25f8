package com.backend.social.nativeapp

/** Loads the public profile of [username] (LoadProfileJob). */
class LoadProfileCall(
    private val api: BackendClient,
    private val username: String,
) : suspend () -> NativePublicProfile {
    override suspend fun invoke(): NativePublicProfile = api.fetchUserProfile(username)
}
