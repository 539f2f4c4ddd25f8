package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState

suspend fun refreshProfile(
    profileService: SnackbarHostState,
    localId: String,
) {
    // Only forwards localId; any exception from showSnackbar reaches the caller.
    profileService.showSnackbar(localId)
}
