/*
 * Runs ConversationListLoader.load on the IO dispatcher and returns its untyped result to the
 * suspended caller.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadConversationListCoroutine(apiClient: BackendClient): Any? {
    return withContext(Dispatchers.IO) { ConversationListLoader(apiClient).load() }
}
