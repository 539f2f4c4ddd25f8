/*
 * Keeps one WebSocket open to the backend's chat endpoint for a listener. connect opens it with
 * the session cookies, and its callbacks turn frames into listener calls or, for a ChatViewModel,
 * pass them to ChatSocketListener2. Each connect raises a generation counter, and callbacks check
 * it through isCurrent, so frames from a replaced or closed socket are dropped. Failures go
 * through handleFailure, which refreshes the session, reports the error, or asks scheduleReconnect
 * for a delayed connect with backoff. The listener and sessionId are set before connect, and close
 * ends the cycle for good.
 */
package com.backend.social.nativeapp

import callbacks.ChatStatusListener
import app.chat.ChatRelayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONObject

class NativeChatSocket(internal val api: NativeApi) {
    /**
     * A read timeout of 0 keeps an idle socket from timing out, and the 25-second pings detect a
     * dead connection instead.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(25, TimeUnit.SECONDS)
        .build()
    private val socketUrl = System.getProperty("backend.url", "https://app.example").trimEnd('/')
        .replace("https://", "wss://")
        .replace("http://", "ws://") + "/socket"
    private val origin = ChatRelayUtils.normalizeServerUrl(System.getProperty("backend.url", "https://app.example"))
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Each connect raises this value, and callbacks act only while the value they captured is
     * still the latest.
     */
    private val generation = AtomicLong(0)

    @Volatile internal var socket: WebSocket? = null
    @Volatile internal var listener: ChatStatusListener? = null
    @Volatile internal var sessionId = ""
    /**
     * Becomes true only after a hello or ready frame on the current socket, and sendMessage
     * refuses to send before that.
     */
    @Volatile internal var ready = false
    @Volatile internal var closed = false
    /**
     * Counts failures in the current streak, picks the backoff delay and returns to 0 when a
     * socket opens.
     */
    @Volatile internal var retryCount = 0
    @Volatile internal var retryJob: Job? = null

    @Synchronized
    fun connect() {
        // Nothing connects after close or before a listener is set; the session id is captured
        // here, so a later change affects only the next connect.
        if (closed) return
        val currentListener = listener ?: return
        val currentSessionId = sessionId
        // Raising the counter before the new socket exists makes every callback of the previous
        // socket stale at once.
        val currentGeneration = generation.incrementAndGet()
        ready = false
        val request = Request.Builder()
            .url(socketUrl)
            .header("Cookie", api.sessionCookies())
            .header("Origin", origin)
            .header("X-Backend-Client", "app")
            .build()
        // The general room's listener (NativeGroupEffect's StateManager) speaks the room
        // protocol, read by ChatSocketListener2.
        (currentListener as? ChatViewModel)?.let { model ->
            model.onStatus(false, "Connexion…")
            socket = client.newWebSocket(request, ChatSocketListener2(this, currentGeneration, model, currentSessionId))
            return
        }
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // A successful open ends the failure streak and cancels any pending retry, so no
                // second socket is started.
                if (!isCurrent(currentGeneration)) return
                retryCount = 0
                retryJob?.cancel()
                retryJob = null
                currentListener.onStatus(true, "Connecté • $currentSessionId")
                // Greets the server; the hello or ready reply is what sets ready.
                webSocket.send(JSONObject().put("ty", "public_hello").put("IncognitoMode", false).toString())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (!isCurrent(currentGeneration)) return
                // Frames that are not JSON objects, and unknown ty values, are ignored.
                val root = runCatching { JSONObject(text) }.getOrNull() ?: return
                when (root.optString("ty")) {
                    "server_hello", "public_ready" -> {
                        // The session id shown comes from the frame and falls back to the one
                        // captured at connect.
                        ready = true
                        currentListener.onStatus(true, "Chat public prêt • ${root.optString("sessionId", currentSessionId)}")
                    }
                    "public_history" -> currentListener.onMessages(parseMessages(root.optJSONArray("messages")))
                    "public_message" -> parseMessage(root.optJSONObject("message"))?.let(currentListener::onMessage)
                    "public_message_updated" -> parseMessage(root.optJSONObject("message"))?.let(currentListener::onMessage)
                    "public_typing" -> currentListener.onTyping(
                        root.optBoolean("isBot", false),
                        root.optString("status").take(80)
                    )
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (!isCurrent(currentGeneration)) return
                ready = false
                // Only HTTP 401 or 403 on the handshake response counts as an auth error, so a
                // failure with no response never does.
                handleFailure(
                    currentGeneration,
                    currentListener,
                    response?.code == 401 || response?.code == 403,
                    ChatRelayUtils.chatErrorMessage(t.message, response)
                )
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the server's close with a normal closure (1000), so OkHttp can finish
                // the close handshake and call onClosed.
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (!isCurrent(currentGeneration)) return
                ready = false
                currentListener.onStatus(false, "Reconnexion…")
                // A clean close reconnects quietly with backoff, without calling onError.
                scheduleReconnect("Chat public reconnecté.", immediate = false, notifyError = false)
            }
        })
    }

    private fun handleFailure(expectedGeneration: Long, currentListener: ChatStatusListener, authError: Boolean, message: String) {
        if (authError) {
            // The refresh runs on the IO scope, and its result is dropped if a connect or close
            // happened in the meantime.
            scope.launch {
                // Rafraîchit la session puis relance la connexion avec le délai de reprise.
                val refreshed = runCatching { api.refreshSession() }.isSuccess
                if (!isCurrent(expectedGeneration)) return@launch
                if (refreshed) {
                    scheduleReconnect(message, immediate = false, notifyError = false)
                } else {
                    // A failed refresh ends retrying: the error goes to the listener and nothing
                    // reconnects.
                    currentListener.onError(message)
                }
            }
        } else if (message.startsWith("L'accès")
            || message.contains("(404)")
        ) {
            // These messages are reported without scheduling a reconnect, so the socket stays down
            // until connect is called again.
            currentListener.onError(message)
        } else {
            // Other failures reconnect with backoff and show the error only on the first attempt
            // of a streak.
            scheduleReconnect(message, immediate = false, notifyError = true)
        }
    }

    fun sendMessage(text: String, replyToId: String?): Boolean {
        val cleaned = text.trim()
        // Blank text, or a socket that is not yet ready, returns false without sending.
        if (cleaned.isEmpty() || !ready) return false
        // smi gets a fresh random id on each call, so two sends of the same text stay distinct.
        val payload = JSONObject().put("ty", "public_message").put("tx", cleaned).put("smi", "native-${UUID.randomUUID()}")
        // rt is set only for a reply id that is not blank after trimming.
        replyToId?.trim()?.takeIf(String::isNotEmpty)?.let { payload.put("rt", it) }
        // Also returns false when there is no socket or OkHttp refuses to enqueue the frame.
        return socket?.send(payload.toString()) == true
    }

    internal fun scheduleReconnect(message: String, immediate: Boolean, notifyError: Boolean) {
        // A retry that is already waiting absorbs further requests, so overlapping failure and
        // close callbacks schedule only one connect.
        if (closed || retryJob?.isActive == true) return
        // The delay uses the count before it is raised: the first failure waits
        // backoffDelayMillis(0), the next waits backoffDelayMillis(1).
        val delayMs = if (immediate) 0L else ChatRelayUtils.backoffDelayMillis(retryCount)
        if (!immediate) retryCount += 1
        // From a retryCount of 0, one failure makes it 1 and shows the error; later failures in
        // the streak stay silent until onOpen resets the count.
        if (notifyError && !immediate && retryCount == 1) listener?.onError(message)
        retryJob = scope.launch {
            delay(delayMs)
            connect()
        }
    }

    internal fun isCurrent(expectedGeneration: Long): Boolean =
        !closed && generation.get() == expectedGeneration

    internal companion object {
        fun parseMessages(array: JSONArray?): List<NativeChatMessage> {
            if (array == null) return emptyList()
            // At most the first 100 entries are read, and invalid entries are skipped, so the list
            // can be shorter.
            val limit = minOf(array.length(), 100)
            val result = ArrayList<NativeChatMessage>(limit)
            for (i in 0 until limit) parseMessage(array.optJSONObject(i))?.let(result::add)
            return result
        }

        fun parseMessage(json: JSONObject?): NativeChatMessage? {
            if (json == null) return null
            // Fields are cut to fixed lengths (sender 64, text 500, id 128) before the check, and
            // any empty one drops the message.
            val sender = json.optString("sender").take(64)
            val text = json.optString("text").take(500)
            val id = json.optString("serverMsgId").take(128)
            if (sender.isEmpty() || text.isEmpty() || id.isEmpty()) return null
            // A missing timestamp becomes 0 and edited defaults to false; a reply with a blank
            // sender gives no preview, and the reply text is cut to 120 characters.
            return NativeChatMessage(sender, text, id, json.optLong("timestamp"), json.optBoolean("edited", false), parseReactions(json.optJSONObject("reactions")), json.optJSONObject("replyTo")?.let { reply ->
                val replySender = reply.optString("sender").take(64)
                val replyText = reply.optString("text").take(120)
                if (replySender.isBlank()) null else NativeReplyPreview(replySender, replyText)
            })
        }

        fun parseReactions(json: JSONObject?): Map<String, Int> {
            if (json == null) return emptyMap()
            return buildMap {
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // optInt yields 0 for missing or non-numeric values, so those values and
                    // non-positive counts are left out.
                    val count = json.optInt(key, 0)
                    // Keys are cut to 16 characters, so when two keys share those characters only
                    // the later count in iteration order is kept.
                    if (count > 0) put(key.take(16), count)
                }
            }
        }

        // The socket's own checks as ChatSocketListener2 calls them.
        fun isCurrent(client: NativeChatSocket, expectedGeneration: Long): Boolean = client.isCurrent(expectedGeneration)

        fun handleFailure(client: NativeChatSocket, expectedGeneration: Long, model: ChatViewModel, authError: Boolean, message: String) {
            // The model first gets the message as its status, then the shared failure handling
            // runs with the model as listener.
            model.onStatus(false, message)
            client.handleFailure(expectedGeneration, model, authError, message)
        }
    }

    // The general room as its socket effect (NativeGroupEffect) joins it (join_public_room).
    // Frames are read by ChatSocketListener2 into the listener; send and edit go out through
    // ChatActionLambda (mode 1), delete through deletePublicMessageAction, reactions through
    // ReactionSender, an older page's request through ActionDispatcher2 (kind 7), typing through
    // DispatchingLambda.
    /** The joined room's id (sent as rid): [sessionId] under the name the room's callers give it. */
    var channel: String
        get() = sessionId
        set(value) {
            // Only connect reads this value, so a new one takes effect on the next connect.
            sessionId = value
        }

    /** Reconnect attempts in the current failure streak ([retryCount]). */
    var attempts: Int
        get() = retryCount
        set(value) {
            // Setting it moves the backoff position; setting 0 also brings back the error notice
            // on the next first failure.
            retryCount = value
        }

    /** Leaves the room for good: no callback and no reconnect after this. */
    @Synchronized
    fun close() {
        // Set first, so callbacks still in flight and any later connect see the socket as closed.
        closed = true
        ready = false
        retryJob?.cancel()
        retryJob = null
        // Normal closure; the old socket's onClosed then finds closed set and does not reconnect.
        socket?.close(1000, null)
        socket = null
    }
}
