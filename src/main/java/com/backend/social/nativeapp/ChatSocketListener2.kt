/*
 * Listens to one public chat room's WebSocket and turns its events into updates on the
 * ChatViewModel. Every callback first asks PublicTypingState.isCurrent with the client and the
 * generation captured at construction, so events from a superseded socket are dropped. onOpen
 * marks the client ready, clears retry state and sends the join request. onMessage dispatches each
 * later server message by its type field and applies the change inside viewModel.scope. Closures
 * and failures either go to handleFailure or schedule a reconnect.
 */
package com.backend.social.nativeapp

import app.chat.chatErrorMessage
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject

/**
 * generation is the value checked against client by PublicTypingState.isCurrent in every callback;
 * roomId is used only in the join request.
 */
class ChatSocketListener2(
    private val client: PublicTypingState,
    private val generation: Long,
    private val viewModel: ChatViewModel,
    private val roomId: String,
) : WebSocketListener() {

    // Answers the server's close, so that onClosed follows.
    public override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
    }

    public override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (!PublicTypingState.isCurrent(client, generation)) return
        // ready is cleared before either branch, so the client is not marked usable while the
        // failure or reconnect is handled.
        client.ready = false
        
        // Close code 4001 carries the revoked-session message and goes to handleFailure with true,
        // in the position where onFailure passes whether the HTTP status was 401; no reconnect is
        // scheduled here.
        if (code == 4001) {
            PublicTypingState.handleFailure(
                client,
                generation,
                viewModel,
                true,
                "Ta session a été révoquée. Reconnecte-toi pour utiliser le chat."
            )
            return
        }

        // Example: code 1006 with reason "timeout" gives "Connexion fermée (1006): timeout"; code
        // 1000 always gets the fixed message, whatever the reason.
        val suffix = if (reason.isBlank()) "" else ": $reason"
        val message = when (code) {
            1000 -> "Connexion fermée par le serveur"
            else -> "Connexion fermée ($code)$suffix"
        }
        // Every other code, including a normal 1000 close, goes to scheduleReconnect with the
        // built message.
        client.scheduleReconnect(message, false, true)
    }

    public override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (!PublicTypingState.isCurrent(client, generation)) return
        client.ready = false
        // Only an HTTP 401 handshake response passes true; a null response, as on a network error,
        // passes false.
        PublicTypingState.handleFailure(
            client,
            generation,
            viewModel,
            response?.code == 401,
            chatErrorMessage(t.message, response)
        )
    }

    public override fun onMessage(webSocket: WebSocket, text: String) {
        if (!PublicTypingState.isCurrent(client, generation)) return
        
        // Text that is not a JSON object is dropped without any error shown.
        val json = runCatching { JSONObject(text) }.getOrNull() ?: return
        
        // A missing type reads as an empty string, which matches no branch, so unknown messages
        // are ignored.
        when (json.optString("type")) {
            "public_history_error" -> {
                // A failed history load only clears the loading flag, so the spinner does not stay
                // on.
                viewModel.scope.launch {
                    viewModel.loadingState.value = false
                }
            }
            "receive_public_message" -> {
                val message = PublicTypingState.parseMessage(json) ?: return
                viewModel.scope.launch {
                    viewModel.messageStore.addMessage(viewModel.typingState, message)
                }
            }
            "public_message_deleted" -> {
                val serverMsgId = json.optString("serverMsgId").trim()
                if (serverMsgId.isEmpty()) return
                viewModel.scope.launch {
                    viewModel.messageStore.removeMessage(serverMsgId, viewModel.targetState, viewModel.draftState, viewModel.editState)
                }
            }
            "public_typing_status" -> {
                val sender = json.optString("sender").trim()
                if (sender.isEmpty()) return
                val isTyping = json.optBoolean("isTyping", false)
                // The user's own typing events are skipped with a case-insensitive match, so
                // "Alice" and "alice" are the same sender.
                if (sender.equals(viewModel.currentUser.username, ignoreCase = true)) return
                viewModel.scope.launch {
                    viewModel.typingState.put(sender, isTyping)
                }
            }
            "public_room_presence" -> {
                if (json.optInt("activeUsers", -1) < 0) return
            }
            "public_message_error" -> {
                // When the server sends no sub_type, the text falls back to "message_error".
                viewModel.showError("Message refusé : ${json.optString("sub_type", "message_error")}")
            }
            "public_message_edit_error" -> {
                viewModel.showError("Modification refusée : ${json.optString("sub_type", "message_error")}")
            }
            "public_room_joined" -> {
                // Joining replaces the whole message list with the sent history, then sets the
                // paging cursor and flag from the same reply.
                val history = PublicTypingState.parseMessages(json.optJSONArray("messages"))
                viewModel.scope.launch {
                    viewModel.messageStore.replaceMessages(history, viewModel.messages)
                }
                val hasMore = json.optBoolean("hasMore", false)
                // A missing nextCursor is passed on as an empty string.
                val nextCursor = json.optString("nextCursor")
                viewModel.scope.launch {
                    updatePaging(hasMore, nextCursor, viewModel.cursorState, viewModel.flagState)
                }
            }
            "public_history_page" -> {
                // An older page goes to loadMoreMessages together with the paging values and
                // loadingState in a single coroutine.
                val page = PublicTypingState.parseMessages(json.optJSONArray("messages"))
                val hasMore = json.optBoolean("hasMore", false)
                val nextCursor = json.optString("nextCursor")
                viewModel.scope.launch {
                    loadMoreMessages(viewModel.messageStore, page, hasMore, nextCursor, viewModel.cursorState, viewModel.flagState, viewModel.loadingState)
                }
            }
            "public_message_reaction_update" -> {
                val serverMsgId = json.optString("serverMsgId").trim()
                val reactions = PublicTypingState.parseReactions(json.optJSONObject("reactions"))
                if (serverMsgId.isEmpty()) return
                viewModel.scope.launch {
                    updateReactions(viewModel.messageStore, reactions, serverMsgId)
                }
            }
            "public_message_edited" -> {
                val serverMsgId = json.optString("serverMsgId").trim()
                // The edit is trimmed and cut to 500 characters, so a 600-character text keeps its
                // first 500; an empty id or an empty text drops the event.
                val editedText = json.optString("text").trim().take(500)
                if (serverMsgId.isEmpty() || editedText.isEmpty()) return
                viewModel.scope.launch {
                    applyMessageEdit(
                        viewModel.messageStore,
                        editedText,
                        serverMsgId,
                        viewModel.typingIndicator,
                        viewModel.targetState,
                        viewModel.draftState,
                        viewModel.editState,
                        viewModel.selectedMessage
                    )
                }
            }
        }
    }

    @Throws(JSONException::class)
    public override fun onOpen(webSocket: WebSocket, response: Response) {
        // A socket that opens after a newer attempt has started is closed at once with reason
        // "superseded".
        if (!PublicTypingState.isCurrent(client, generation)) {
            webSocket.close(1000, "superseded")
            return
        }
        client.ready = true
        // A successful open resets the retry counter and drops the pending retry job.
        client.retryCount = 0
        client.retryJob = null
        // The join request uses the keys "ty" and "rid".
        val str = JSONObject().put("ty", "join_public_room").put("rid", roomId).toString()
        webSocket.send(str)
    }

    /** The session could not be refreshed after an auth failure: the room reports [message]. */
    fun onStale(message: String) = viewModel.showError(message)
}
