/*
 * Suspends while the profile service refreshes the entry for the given key.
 */
package com.backend.social.nativeapp

import profile.ProfileService

internal suspend fun sessionRefreshContinuation(repo: ProfileService, key: String) {
    repo.refresh(key)
}
