/*
 * Times out the sender of a group message for the given number of minutes, with the call run on
 * the IO dispatcher.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun blockGroupSender(
    client: ApiClient,
    message: NativeChatMessage,
    durationMinutes: Int,
) {
    val sender = message.sender
    withContext(Dispatchers.IO) {
        timeoutUserCoroutine(client, sender, durationMinutes)
    }
}
