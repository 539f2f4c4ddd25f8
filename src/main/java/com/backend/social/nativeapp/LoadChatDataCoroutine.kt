/*
 * Runs LoadConversationListTask on the IO dispatcher and fills exactly one side of the pair: on
 * success the list, with a null result turned into an empty list; on failure the exception
 * message, or "Erreur inconnue" if it has none.
 */
package com.backend.social.nativeapp

import app.auth.runCatchingSuspend
import com.backend.social.nativeapp.NativeConversation as ApiUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadChatData(chatStore: ConversationStore): Pair<List<ApiUser>?, String?> = withContext(Dispatchers.IO) {
    val conversationsResult = runCatchingSuspend(LoadConversationListTask(chatStore, null))
    val error = if (conversationsResult.isFailure) conversationsResult.exceptionOrNull()?.message ?: "Erreur inconnue" else null
    val conversations = if (conversationsResult.isSuccess) conversationsResult.getOrNull() ?: emptyList() else null
    Pair(conversations, error)
}
