/*
 * Passes the emoji and this message's server id to the client's toggleReaction, which decides
 * whether the reaction is added or removed.
 */
package com.backend.social.nativeapp

import app.functional.UnaryFunction

internal class ToggleReactionAction(
    private val client: NativeGroupClient,
    private val message: NativeGroupMessage,
) : UnaryFunction<String, Unit> {

    override operator fun invoke(
        emoji: String,
    ) {
        client.toggleReaction(
            messageId = message.serverMessageId,
            emoji = emoji,
        )
    }
}
