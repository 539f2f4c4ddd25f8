/*
 * Runs UpdateAvatar on the IO dispatcher, then fetches the profile on the caller's dispatcher.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sessionSyncJob(store: BackendClient, sessionId: String) {
    withContext(Dispatchers.IO) {
        UpdateAvatar(store, sessionId)
    }
    store.fetchUserProfile()
}
