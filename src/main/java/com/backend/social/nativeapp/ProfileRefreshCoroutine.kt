package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState

suspend fun refreshProfile(
    profileService: SnackbarHostState,
    localId: String,
) {
    // Only forwards localId; any exception from showSnackbar reaches the caller.
    profileService.showSnackbar(localId)
}

/** refreshProfile as a coroutine body ContactIntentLambda launches (its completion is unused). */
class ProfileRefreshCoroutine(
    private val profileService: SnackbarHostState,
    private val localId: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = refreshProfile(profileService, localId)
}
