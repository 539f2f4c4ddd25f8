/*
 * Keeps one WebSocket open to a chat relay for a single group, sending user actions as short-keyed
 * JSON frames and turning incoming JSON events for that group into NativeGroupListener callbacks.
 * connect stores the group and listener and calls openSocket, which opens the socket and tags its
 * callbacks with a generation number; callbacks from an older generation, or any that arrive after
 * close, are dropped. Failures and closes pass through handleSocketFailure and scheduleReconnect.
 * Depending on the cause, these refresh the session, report a final error, or reopen the socket
 * after a backoff delay on the IO scope.
 */
package com.backend.social.nativeapp

import app.chat.ChatRelayUtils
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * baseUrl may start with http or https; it supplies both the socket URL and the Origin header, and
 * api supplies the cookie and the session refresh.
 */
class NativeGroupClient(
    private val baseUrl: String,
    private val api: BackendClient
) {
    /**
     * A read timeout of 0 disables the read timeout, so a quiet group does not drop the socket.
     * The 25-second ping keeps the link alive, and a dead peer shows up as onFailure.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(25, TimeUnit.SECONDS)
        .build()

    /**
     * SupervisorJob keeps one failing child, such as a refresh or a delayed reconnect, from
     * cancelling the others. close cancels the whole scope.
     */
    private val connectionScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Bumped for every new socket; callbacks from older sockets are ignored.
    private val connectionGeneration = AtomicLong(0L)

    @Volatile private var socket: WebSocket? = null

    @Volatile private var reconnectJob: Job? = null

    /**
     * Counts consecutive backoff-delayed reconnects. It is reset by connect, reconnect and a
     * successful onOpen. It picks the backoff delay and makes sure only the first failure in a
     * streak is reported as an error.
     */
    @Volatile private var reconnectAttempts = 0

    /**
     * True only between onOpen of the current socket and its failure or close; every send method
     * refuses to send while it is false.
     */
    @Volatile private var connected = false

    @Volatile private var closed = false

    @Volatile private var groupId: String = ""

    @Volatile private var listener: NativeGroupListener? = null

    /**
     * May be called again to switch groups. openSocket bumps the generation, so callbacks from the
     * earlier socket are ignored from then on.
     */
    fun connect(groupId: String, listener: NativeGroupListener) {
        this.groupId = groupId.trim()
        this.listener = listener
        closed = false
        reconnectAttempts = 0
        openSocket()
    }

    /**
     * Manual retry: does nothing when closed or already connected. Bumping the generation before
     * cancelling the old socket means that socket's onFailure is ignored instead of scheduling a
     * second reconnect.
     */
    fun reconnect() {
        if (closed || connected) {
            return
        }
        reconnectJob?.cancel()
        reconnectJob = null
        reconnectAttempts = 0
        connectionGeneration.incrementAndGet()
        socket?.cancel()
        openSocket()
    }

    /**
     * Synchronized together with openSocket, so closing cannot interleave with creating a socket.
     * Setting closed first makes isCurrent false for every callback that is still pending.
     */
    @Synchronized
    fun close() {
        closed = true
        connectionGeneration.incrementAndGet()
        connected = false
        reconnectJob?.cancel()
        reconnectJob = null
        socket?.close(1000, "closed")
        socket = null
        listener = null
        // Cancelling the scope stops a pending backoff delay or session refresh.
        connectionScope.cancel()
    }

    /**
     * Trims the text and caps it at 500 characters, so "  hi  " is sent as "hi". Returns false
     * without sending if the text is empty, there is no group or the socket is down. Otherwise
     * returns true only if OkHttp accepted the frame. Each message gets a fresh random UUID under
     * "smi".
     */
    fun send(text: String, replyTo: String = ""): Boolean {
        val cleanText = text.trim().take(500)
        if (cleanText.isBlank() || groupId.isBlank() || !connected) {
            return false
        }
        val payload = JSONObject()
            .put("ty", "group_message")
            .put("gid", groupId)
            .put("tx", cleanText)
            .put("smi", UUID.randomUUID().toString())
        if (replyTo.isNotBlank()) {
            payload.put("rt", replyTo)
        }
        return socket?.send(payload.toString()) == true
    }

    /**
     * Voice frames carry empty text; the voice fields use full key names, unlike the short keys of
     * the other fields.
     */
    fun sendVoice(attachment: VoiceAttachment): Boolean {
        if (groupId.isBlank() || attachment.voiceId.isBlank() || !connected) return false
        return socket?.send(
            JSONObject()
                .put("ty", "group_message")
                .put("gid", groupId)
                .put("tx", "")
                .put("smi", UUID.randomUUID().toString())
                .put("voiceId", attachment.voiceId)
                .put("voiceDurationMs", attachment.durationMs)
                .put("voiceMimeType", attachment.mimeType)
                .toString()
        ) == true
    }

    /**
     * Typing updates are best effort: nothing is returned, and the result of send is ignored.
     */
    fun sendTyping(isTyping: Boolean) {
        if (groupId.isBlank() || !connected) {
            return
        }
        socket?.send(
            JSONObject()
                .put("ty", "typing_status_group")
                .put("gid", groupId)
                .put("it", isTyping)
                .toString()
        )
    }

    /**
     * Here "smi" carries the server's message id, not a random id as in send.
     */
    fun deleteMessage(serverMessageId: String): Boolean {
        val cleanMessageId = serverMessageId.trim()
        if (cleanMessageId.isBlank() || groupId.isBlank() || !connected) {
            return false
        }
        return socket?.send(
            JSONObject()
                .put("ty", "delete_group_message")
                .put("gid", groupId)
                .put("smi", cleanMessageId)
                .toString()
        ) == true
    }

    /**
     * The emoji is trimmed and capped at 32 characters. The resulting counts come back, if at all,
     * as a group_message_reaction_update event handled in parse.
     */
    fun toggleReaction(serverMessageId: String, emoji: String = "❤️"): Boolean {
        val cleanMessageId = serverMessageId.trim()
        val cleanEmoji = emoji.trim().take(32)
        if (cleanMessageId.isBlank() || cleanEmoji.isBlank() || groupId.isBlank() || !connected) {
            return false
        }
        return socket?.send(
            JSONObject()
                .put("ty", "react_group_message")
                .put("gid", groupId)
                .put("smi", cleanMessageId)
                .put("em", cleanEmoji)
                .toString()
        ) == true
    }

    /**
     * Returns without doing anything when closed or when no listener is set. The listener and the
     * generation are captured per socket, so each socket reports to the listener that was set when
     * it opened.
     */
    @Synchronized
    private fun openSocket() {
        if (closed) {
            return
        }
        val activeListener = listener ?: return
        val generation = connectionGeneration.incrementAndGet()
        connected = false

        val wsUrl = baseUrl.trimEnd('/').replace("https://", "wss://").replace("http://", "ws://")
        val request = Request.Builder()
            .url("$wsUrl/socket")
            .header("Cookie", api.cookieHeader())
            .header("Origin", ChatRelayUtils.normalizeServerUrl(baseUrl))
            .header("X-Backend-Client", "app")
            .build()

        socket = httpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // A socket that opens after being superseded or after close is shut at once
                // instead of being left idle.
                if (!isCurrent(generation)) {
                    webSocket.close(1000, "superseded")
                    return
                }
                connected = true
                reconnectAttempts = 0
                reconnectJob = null
                activeListener.onConnected()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (isCurrent(generation)) {
                    parse(text)
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (!isCurrent(generation)) {
                    return
                }
                connected = false
                // A 401 takes the session-refresh path, while a 403 or 404 becomes a final error.
                // Plain network errors have no response, so both flags are false and the client
                // retries with backoff.
                handleSocketFailure(
                    generation = generation,
                    activeListener = activeListener,
                    unauthorized = response?.code == 401,
                    forbidden = response?.code == 403 || response?.code == 404,
                    failureMessage = ChatRelayUtils.chatErrorMessage(t.message, response)
                )
            }

            // Answers the server's close, so that onClosed follows.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (!isCurrent(generation)) {
                    return
                }
                connected = false
                // Close code 4001 is treated like a 401 and also goes through the session refresh.
                if (code == 4001) {
                    handleSocketFailure(
                        generation = generation,
                        activeListener = activeListener,
                        unauthorized = true,
                        forbidden = false,
                        failureMessage = "Ta session a été révoquée. Reconnecte-toi pour utiliser le chat."
                    )
                    return
                }
                // For example, code 1011 with reason "overload" gives "Connexion fermée (1011):
                // overload"; with a blank reason it gives "Connexion fermée (1011)".
                val message = if (code == 1000) {
                    "Connexion fermée par le serveur"
                } else {
                    "Connexion fermée (${code})${reason.takeUnless { it.isBlank() }?.let { ": $it" } ?: ""}"
                }
                scheduleReconnect(message)
            }
        })
    }

    private fun handleSocketFailure(
        generation: Long,
        activeListener: NativeGroupListener,
        unauthorized: Boolean,
        forbidden: Boolean,
        failureMessage: String
    ) {
        if (unauthorized) {
            // Try to refresh the session first; reconnect if that worked.
            connectionScope.launch {
                val refreshed = try {
                    api.refreshSession()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    false
                }
                // Checked again after the suspending refresh, since close or a newer socket may
                // have taken over in the meantime.
                if (!isCurrent(generation)) return@launch
                if (refreshed) {
                    // After a successful refresh the reconnect is silent and waits out the backoff.
                    scheduleReconnect(failureMessage, immediate = false, reportError = false)
                } else {
                    activeListener.onError(failureMessage)
                }
            }
            return
        }

        // No reconnect is scheduled, so the client stays disconnected until connect or reconnect
        // is called.
        if (forbidden) {
            activeListener.onError(failureMessage)
            return
        }

        scheduleReconnect(failureMessage)
    }

    private fun parse(message: String) {
        // Malformed frames are dropped silently. Incoming events use long key names such as
        // "type", unlike the short keys sent out.
        val json = runCatching { JSONObject(message) }.getOrNull() ?: return
        when (json.optString("type")) {
            "receive_group_message" -> {
                val eventGroupId = json.optString("groupId").trim()
                // Drops events that have no group id or that belong to another group; the id is
                // compared without regard to case.
                if (eventGroupId.isBlank() || !eventGroupId.equals(groupId, ignoreCase = true)) {
                    return
                }
                val sender = json.optString("sender").take(64)
                val serverMessageId = json.optString("serverMsgId").take(128)
                val text = json.optString("text").take(500)
                // A blank voiceId, or the literal string "null", means the message has no voice
                // attachment.
                val voiceId = json.optString("voiceId").take(128).takeUnless { it.isBlank() || it == "null" }
                // A message needs a sender, a server id, and either text or a voice attachment.
                if (sender.isBlank() || serverMessageId.isBlank() || (text.isBlank() && voiceId == null)) return
                val replyPreview = json.optJSONObject("replyTo")?.let {
                    ChatReply(
                        from = it.optString("sender").take(64),
                        text = it.optString("text").take(120)
                    )
                }
                // Keeps the server's key order and drops zero, negative or non-numeric counts. For
                // example, {"❤️":3,"👍":0} becomes {❤️=3}. Keys are cut to 16 characters, so two
                // keys that share that prefix collapse into one.
                val reactions = linkedMapOf<String, Int>()
                val reactionJson = json.optJSONObject("reactions")
                if (reactionJson != null) {
                    val keys = reactionJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val count = reactionJson.optInt(key, 0)
                        if (count > 0) {
                            reactions[key.take(16)] = count
                        }
                    }
                }
                // A missing timestamp becomes 0, the voice duration is clamped to between 0 and
                // 120000 ms, and the MIME type defaults to audio/mp4.
                listener?.onMessage(
                    NativeGroupMessage(
                        sender = sender,
                        text = text,
                        serverMessageId = serverMessageId,
                        timestamp = json.optLong("timestamp", 0L),
                        replyTo = replyPreview,
                        reactions = reactions,
                        voiceId = voiceId,
                        voiceDurationMs = json.optInt("voiceDurationMs", 0).coerceIn(0, 120_000),
                        voiceMimeType = json.optString("voiceMimeType", "audio/mp4").take(48)
                    ),
                    eventGroupId
                )
            }
            "group_message_deleted" -> {
                val eventGroupId = json.optString("groupId")
                if (!eventGroupId.equals(groupId, ignoreCase = true)) return
                val messageId = json.optString("serverMsgId").trim().takeIf { it.isNotBlank() } ?: return
                listener?.onMessageDeleted(messageId)
            }
            "group_message_error" -> {
                // Send errors are not filtered by group id.
                listener?.onError(groupError(json.optString("sub_type")))
            }
            "group_message_delete_error" -> {
                listener?.onError("Suppression refusée : ${json.optString("sub_type").ifBlank { "erreur serveur" }}")
            }
            "group_message_reaction_update" -> {
                val eventGroupId = json.optString("groupId")
                if (!eventGroupId.equals(groupId, ignoreCase = true)) {
                    return
                }
                val messageId = json.optString("serverMsgId").trim()
                val reactions = linkedMapOf<String, Int>()
                val reactionJson = json.optJSONObject("reactions")
                if (reactionJson != null) {
                    val keys = reactionJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val count = reactionJson.optInt(key, 0)
                        if (count > 0) {
                            reactions[key.take(16)] = count
                        }
                    }
                }
                // An empty reaction map is still delivered, so counts that drop to zero clear the
                // message's reactions.
                if (messageId.isNotBlank()) {
                    listener?.onReaction(messageId, reactions)
                }
            }
            "group_typing_status" -> {
                val eventGroupId = json.optString("groupId")
                if (eventGroupId.equals(groupId, ignoreCase = true)) {
                    // Typing events are passed on for any sender in the group, with no check on
                    // who sent them.
                    listener?.onTyping(json.optString("sender"), json.optBoolean("isTyping", false))
                }
            }
        }
    }

    /**
     * An unknown or missing sub_type falls back to the generic message.
     */
    private fun groupError(subType: String): String = when (subType) {
        "not_member" -> "Tu ne fais plus partie de ce groupe."
        "rate_limited" -> "Patiente un instant avant de renvoyer."
        "banned_word" -> "Ce message contient un terme interdit."
        "restricted" -> "Ton compte ne peut pas envoyer de message pour le moment."
        else -> "Impossible d'envoyer le message au groupe."
    }

    /**
     * Does nothing when closed or when a reconnect is already pending, so a failure followed by a
     * close on the same socket schedules only one retry. The delay uses the count before the
     * increment. The first failure waits backoffDelayMillis(0), sets the count to 1 and reports
     * the error; the next one waits backoffDelayMillis(1) and only calls onReconnecting.
     */
    private fun scheduleReconnect(message: String, immediate: Boolean = false, reportError: Boolean = true) {
        if (closed || reconnectJob?.isActive == true) {
            return
        }
        val delayMs = if (immediate) 0L else ChatRelayUtils.backoffDelayMillis(reconnectAttempts)
        if (!immediate) {
            reconnectAttempts += 1
        }
        if (reportError && !immediate && reconnectAttempts == 1) {
            listener?.onError(message)
        }
        listener?.onReconnecting(delayMs)
        reconnectJob = connectionScope.launch {
            if (delayMs > 0L) {
                delay(delayMs)
            }
            if (!closed) {
                // Clears itself before openSocket so that the next failure can schedule again;
                // closed is checked again after the delay.
                reconnectJob = null
                openSocket()
            }
        }
    }

    /**
     * Both conditions are needed: close makes every callback stale even for a socket whose
     * generation still matches.
     */
    private fun isCurrent(generation: Long): Boolean = !closed && connectionGeneration.get() == generation
}
