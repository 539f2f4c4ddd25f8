/*
 * Runs FetchNewsCoroutine on Dispatchers.IO and returns its result, so any dispatcher can await
 * it; exceptions from the fetch reach the caller.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadNewsCoroutine(
    private val api: NativeApi,
) : suspend () -> NativeAppNews? {
    override suspend fun invoke(): NativeAppNews? {
        return withContext(
            Dispatchers.IO,
            FetchNewsCoroutine(api)
        )
    }
}
