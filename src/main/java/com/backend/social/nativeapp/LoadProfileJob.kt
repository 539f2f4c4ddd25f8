/*
 * Loads a public profile by name into profileState and keeps loadingState true while it runs. When
 * a profile comes back, its username and display name are recorded in DisplayNameRegistry.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend
import kotlinx.coroutines.CoroutineScope

class LoadProfileJob(
    private val loadingState: MutableState<Boolean>,
    private val api: BackendClient,
    private val profileName: String,
    private val profileState: MutableState<NativePublicProfile?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        val profile = runCatchingSuspend(LoadProfileCall(api, profileName))
        // A failure stores null, so an earlier profile does not stay on screen.
        profileState.value = profile.getOrNull()
        profileState.value?.let { DisplayNameRegistry.register(it.username, it.displayName) }
        loadingState.value = false
    }
}
