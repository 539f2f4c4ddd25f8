/*
 * Fetches devices on the IO dispatcher and returns whatever DevicesFetcher.fetch returns.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [DevicesFetcher] on the IO dispatcher.
 */
class PrefetchCoroutine(
    private val repository: BackendClient
) {
    suspend operator fun invoke(): Any? = withContext(Dispatchers.IO) {
        DevicesFetcher(repository).fetch()
    }
}
