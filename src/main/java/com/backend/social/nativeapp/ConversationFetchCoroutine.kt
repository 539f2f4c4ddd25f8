/*
 * Fetches one conversation from the backend for the profile held in a ProfileLoadState and returns
 * the untyped result.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConversationFetchCoroutine(
    private val api: BackendClient,
    private val conversationId: String,
    private val target: ProfileLoadState,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        // The profile id is read before the thread switch, so the IO block uses the id that was
        // current when the call started.
        val id = target.id
        // The network call runs on the IO dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {
            api.fetchConversation(conversationId, id)
        }
    }
}
