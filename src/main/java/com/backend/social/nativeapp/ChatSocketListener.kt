/*
 * Receives OkHttp WebSocket events for one chat connection and turns them into calls on a
 * MessageEventListener and on shared state in ChatSocketClient. Each listener keeps the
 * connectionId it was created with. Every callback except onClosing first checks
 * chatClient.isCurrentGeneration, so events from an older socket are ignored. Text frames are
 * parsed as JSON and dispatched on their type field, with lengths capped and blank ids dropped.
 * Failures and closes clear connected and hand over to handleConnectFailure or scheduleReconnect.
 */
package com.backend.social.nativeapp

import app.chat.chatErrorMessage
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class ChatSocketListener(
    private val chatClient: ChatSocketClient,
    private val connectionId: Long,
    private val listener: MessageEventListener
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // A socket that opens after a newer connection has started is closed with the normal code
        // 1000 and changes no shared state.
        if (!chatClient.isCurrentGeneration(connectionId)) {
            webSocket.close(1000, "superseded")
            return
        }
        // Marks the client connected and clears the retry counter and the pending reconnect job,
        // so a later failure counts its attempts from zero.
        chatClient.connected = true
        chatClient.reconnectAttempts = 0
        chatClient.reconnectJob = null
        listener.onConnected()
        // Asks the server about the presence of chatClient.peerId as soon as the socket is usable.
        val presenceCheck = JSONObject().put("ty", "presence_check").put("to", chatClient.peerId).toString()
        webSocket.send(presenceCheck)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (!chatClient.isCurrentGeneration(connectionId)) return
        // Frames that are not valid JSON objects are dropped silently, and any type not matched
        // below is ignored.
        runCatching { JSONObject(text) }.getOrNull()?.let { json ->
            when (json.optString("type")) {
                "receive_private_message" -> {
                    val sender = json.optString("sender").take(64)
                    val msgText = json.optString("text").take(500)
                    val rawVoiceId = json.optString("voiceId").take(128)
                    // A blank voice id and the literal string "null" both count as no voice note.
                    val incomingVoiceId = rawVoiceId.takeIf(String::isNotBlank)?.takeIf { it != "null" }
                    // A message is built only if the sender is non-blank, it has text or a voice
                    // id, and serverMsgId is non-blank; otherwise loadedMessage stays null and the
                    // frame is dropped.
                    val loadedMessage = sender.takeIf(String::isNotBlank)
                        ?.takeIf { msgText.isNotBlank() || incomingVoiceId != null }
                        ?.let { username ->
                            val serverId = json.optString("serverMsgId").take(128)
                            serverId.takeIf(String::isNotBlank)?.let { messageId ->
                                val reply = json.optJSONObject("replyTo")?.let {
                                    NativeReplyPreview(it.optString("sender").take(64), it.optString("text").take(120))
                                }
                                val reactions = mutableMapOf<String, Int>()
                                json.optJSONObject("reactions")?.let { reactionsObject ->
                                    for (emoji in reactionsObject.keys()) {
                                        val count = reactionsObject.optInt(emoji, 0)
                                        // Zero or negative counts are left out, and keys are cut
                                        // to 16 characters, so two keys that share that prefix
                                        // keep the later count.
                                        if (count > 0) reactions[emoji.take(16)] = count
                                    }
                                }
                                // The timestamp is read from created_at, then timestamp, then 0.
                                // The voice duration is clamped to 0..120000 ms, so 150000 becomes
                                // 120000 and -5 becomes 0.
                                NativePrivateMessage(
                                    username,
                                    msgText,
                                    messageId,
                                    json.optLong("created_at", json.optLong("timestamp", 0L)),
                                    reply, reactions,
                                    incomingVoiceId,
                                    json.optInt("voiceDurationMs", 0).coerceIn(0, 120000),
                                    json.optString("voiceMimeType", "audio/mp4").take(48),
                                )
                            }
                        }
                    if (loadedMessage != null) {
                        // The contact is worked out from the trimmed, uncut sender, not the
                        // 64-character username. With peerId "alice": sender "Alice" gives
                        // "Alice", sender "me" with to "bob" gives "bob", and with to and receiver
                        // both blank it gives "alice".
                        val from = json.optString("sender").trim()
                        val targetRaw = json.optString("to").ifBlank { json.optString("receiver") }.trim()
                        // A message not sent by the peer is filed under its recipient.
                        val contact = if (!from.equals(chatClient.peerId, ignoreCase = true)) targetRaw.ifBlank { chatClient.peerId }
                        else from
                        listener.onMessageEdited(loadedMessage, contact)
                    }
                }
                "typing_status" -> {
                    val from = json.optString("sender").trim()
                    // A blank sender is attributed to the current peer.
                    listener.onTyping(from.ifBlank { chatClient.peerId }, json.optBoolean("isTyping", false))
                }
                "user_presence" -> {
                    val username = json.optString("username").trim()
                    // A missing online reads as false and a missing visible as true.
                    listener.onUserStatusChanged(
                        username.ifBlank { chatClient.peerId },
                        json.optBoolean("online", false),
                        json.optBoolean("visible", true),
                    )
                }
                "private_message_reaction_update" -> {
                    val messageId = json.optString("serverMsgId").trim()
                    // The linked map keeps the server's key order and applies the same
                    // positive-count and 16-character rules; an update without a message id is
                    // dropped.
                    val map = linkedMapOf<String, Int>()
                    json.optJSONObject("reactions")?.let { reactionsObject ->
                        for (emoji in reactionsObject.keys()) reactionsObject.optInt(emoji, 0).takeIf { it > 0 }?.let { map[emoji.take(16)] = it }
                    }
                    if (messageId.isNotBlank()) listener.onMessagesLoaded(messageId, map)
                }
                "private_message_edited" -> {
                    val messageId = json.optString("serverMsgId").trim()
                    if (messageId.isNotBlank()) listener.onReactionAdded(messageId, json.optString("text").take(500))
                }
                "private_message_deleted" -> {
                    val messageId = json.optString("serverMsgId").trim()
                    if (messageId.isNotBlank()) listener.onMessageDeleted(messageId)
                }
                "private_message_error" -> listener.onError("Message refusé : ${json.optString("sub_type", "message_error")}")
                "private_message_edit_error" -> listener.onError("Modification refusée : ${json.optString("sub_type", "message_error")}")
                "private_ephemeral_updated" -> {
                    val contact = json.optString("contact").trim()
                    // Ephemeral changes for any contact other than the open peer are ignored;
                    // ttlSeconds defaults to 0.
                    if (contact.equals(chatClient.peerId, ignoreCase = true)) {
                        listener.onUnreadCountChanged(json.optString("by").trim(), json.optInt("ttlSeconds", 0))
                    }
                }
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (!chatClient.isCurrentGeneration(connectionId)) return
        chatClient.connected = false
        // A 401 reply requests reauthentication and a 403 or 404 marks retries exhausted. With no
        // HTTP response both flags are false.
        chatClient.handleConnectFailure(
            connectionId,
            listener,
            reauthenticate = response?.code == 401,
            exhaustOnFailure = response?.code == 403 || response?.code == 404,
            error = chatErrorMessage(t.message, response),
        )
    }

    // Answers the server's close, so that onClosed follows.
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (!chatClient.isCurrentGeneration(connectionId)) return
        chatClient.connected = false
        // Close code 4001 goes through the reauthentication path with a revoked-session message
        // instead of a plain reconnect.
        if (code == 4001) {
            chatClient.handleConnectFailure(
                connectionId,
                listener,
                reauthenticate = true,
                exhaustOnFailure = false,
                error = "Ta session a été révoquée. Reconnecte-toi pour utiliser le chat.",
            )
            return
        }
        // Code 1006 with reason "timeout" gives "Connexion fermée (1006): timeout"; a blank reason
        // drops the colon part.
        val message = when (code) {
            1000 -> "Connexion fermée par le serveur"
            else -> "Connexion fermée (${code})${reason.takeIf { it.isNotBlank() }?.let { ": $it" }.orEmpty()}"
        }
        chatClient.scheduleReconnect(message, false, notifyInitialError = true)
    }
}
