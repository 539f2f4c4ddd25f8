/*
 * Sends a BlockUserRequest for the sender on the IO dispatcher, passing the inverse of blocked.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun toggleSenderBlockCoroutine(apiClient: BackendClient, message: NativePrivateMessage, blocked: Boolean) {
    withContext(Dispatchers.IO, BlockUserRequest(!blocked, apiClient, message.sender))
}
