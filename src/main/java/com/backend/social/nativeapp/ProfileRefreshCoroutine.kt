package com.backend.social.nativeapp

import material.ProfileService

suspend fun refreshProfile(
    profileService: ProfileService,
    localId: String,
) {
    // Only forwards localId; any exception from refresh reaches the caller.
    profileService.refresh(localId)
}
