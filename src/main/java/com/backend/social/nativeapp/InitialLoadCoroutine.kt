/*
 * Runs JoinRandomChatCoroutine, built from the client with a null second argument, on
 * Dispatchers.IO and returns its result.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitialLoadCoroutine(
    val client: BackendClient,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        withContext(
            Dispatchers.IO,
            JoinRandomChatCoroutine(client, null),
        )
}
