/*
 * Loads a user's profile from the backend and publishes it into shared Compose state.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

internal class ProfileLoadCoroutine(
    private val api: BackendClient,
    private val userId: String,
    private val stateHolder: MutableState<ProfileLoadState?>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A failed load clears the state
        val result = runCatchingSuspend { api.fetchUserProfile(userId) }
        // On success, this stores the fetched profile, replacing whatever the holder had before.
        stateHolder.value = result.getOrNull()
    }
}
