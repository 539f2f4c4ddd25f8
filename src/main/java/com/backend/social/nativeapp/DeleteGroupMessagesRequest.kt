/*
 * Posts a request that deletes the caller's messages in one group, with the group id trimmed and
 * cut to 128 characters for the path, then raises any error the response reports.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope

class DeleteGroupMessagesRequest(
    private val api: BackendClient,
    private val groupId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = api.requestWithRefresh(
            "POST",
            "/groups/" + groupId.trim().take(128) + "/delete-my-messages",
            "{}",
        )
        api.throwOnError(response)
    }
}
