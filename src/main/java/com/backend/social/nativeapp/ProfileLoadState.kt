package com.backend.social.nativeapp

/** A user's loaded public profile (GET /api/profiles/{username}, [fetchProfileCoroutine]). */
typealias ProfileLoadState = NativePublicProfile

/** Users are identified by their username (the profile path takes it), so that is a profile's id. */
val ProfileLoadState.id: String get() = username
