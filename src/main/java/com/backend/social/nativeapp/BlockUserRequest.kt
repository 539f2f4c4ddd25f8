package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Issues the block (or unblock) HTTP call. */
internal suspend fun blockUserRequest(block: Boolean, api: BackendClient, username: String) {
    val path = if (block) "/block-user" else "/unblock-user"
    // Surrounding whitespace is trimmed and the name is capped at 64 characters before sending.
    val body = JSONObject().put("targetUsername", username.trim().take(64)).toString()
    BackendClient.throwOnError(api, api.requestWithRefresh("POST", path, body))
}

// The request as the block toggleSenderBlockCoroutine hands to withContext.
internal fun BlockUserRequest(block: Boolean, api: BackendClient, username: String): suspend CoroutineScope.() -> Unit =
    { blockUserRequest(block, api, username) }
