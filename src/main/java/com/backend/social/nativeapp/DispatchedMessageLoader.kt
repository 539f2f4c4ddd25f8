/*
 * Loads the given message ids on the IO dispatcher by handing a DispatchedMessageFetcher to
 * withContext, and returns its result.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DispatchedMessageLoader(
    private val api: BackendClient,
    private val messageIds: List<String>,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return withContext(Dispatchers.IO, DispatchedMessageFetcher(api, messageIds))
    }
}
