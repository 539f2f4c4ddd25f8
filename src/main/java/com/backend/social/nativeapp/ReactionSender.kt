/*
 * Sends an emoji reaction for one message. The transport and message type are picked by kind, and
 * the untyped constructor fields are cast to match.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

internal class ReactionSender(
    private val reactor: Any?,
    private val kind: Int,
    private val message: Any?
) : (String) -> Unit {

    override fun invoke(emoji: String) {
        // Kind 0 reacts to a private message through ChatSocketClient. Any other kind builds the
        // public-message JSON and sends it on the raw socket.
        when (kind) {
            0 -> {
                val sockClient = reactor as ChatSocketClient
                val serverId = (message as NativePrivateMessage).serverMessageId
                sockClient.sendReaction(serverId, emoji)
            }
            else -> {
                val state = reactor as NativeChatSocket
                val msg = message as NativeChatMessage
                val serverId = msg.serverMessageId.trim()
                // The emoji is trimmed and cut to 32 UTF-16 chars, so " 👍 " becomes "👍".
                val trimmedEmoji = emoji.trim().take(32)
                // The reaction is silently dropped if the id or emoji is empty after trimming, or
                // if the socket is not ready.
                if (serverId.isNotEmpty() && trimmedEmoji.isNotEmpty() && state.ready) {
                    val wsClient = state.socket
                    // A ready state with no socket also sends nothing.
                    if (wsClient != null) {
                        val payload = JSONObject()
                            .put("ty", "react_public_message")
                            .put("smi", serverId)
                            .put("em", trimmedEmoji)
                            .toString()
                        wsClient.send(payload)
                    }
                }
            }
        }
    }
}
