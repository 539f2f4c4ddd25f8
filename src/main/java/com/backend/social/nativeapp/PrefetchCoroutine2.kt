/*
 * Runs an empty-query feed search on the IO dispatcher, then returns fetchUserProfile's result.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackendClient.prefetch() = run {
    withContext(Dispatchers.IO) {
        searchFeed("")
    }
    fetchUserProfile()
}
