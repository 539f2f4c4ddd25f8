/*
 * Loads the reactions of a private message by its server message id, with the fetch run on the IO
 * dispatcher.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMessageReactions(
    client: ApiClient,
    message: NativePrivateMessage,
) =
    withContext(Dispatchers.IO) {
        fetchMessageReactions(client, message.serverMessageId)
    }
