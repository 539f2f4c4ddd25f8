/*
 * Passes a chat action's target, type, game id and enabled flag to UserProfileDetails, run on the
 * IO dispatcher.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendChatAction(
    client: ApiClient,
    target: String,
    type: String,
    gameId: String,
    enabled: Boolean,
) {
    withContext(Dispatchers.IO) {
        UserProfileDetails(client, target, type, gameId, enabled)
    }
}
