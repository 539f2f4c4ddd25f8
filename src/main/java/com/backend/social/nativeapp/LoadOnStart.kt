/*
 * Runs LastfmUsernameFetcher for the outer BackendClient on the IO dispatcher, suspends until it
 * finishes, and returns its result.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadOnStart(
    private val outer: BackendClient
) {

    suspend operator fun invoke(): Any? {
        val dispatcherIO = withContext(
            Dispatchers.IO,
            LastfmUsernameFetcher(this.outer, null)
        )
        return dispatcherIO
    }
}
