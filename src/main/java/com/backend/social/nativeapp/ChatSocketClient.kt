/*
 * Keeps one WebSocket chat connection to a single peer, reconnecting after failures. connect
 * stores the peer and listener and calls openSocket, which bumps the shared generation counter and
 * opens a socket whose ChatSocketListener holds that generation. isCurrentGeneration compares it
 * to the counter, so a socket that has been replaced or closed can be told apart.
 * handleConnectFailure chooses between a reauthentication coroutine, reporting the error, or
 * scheduleReconnect, which counts backoff attempts and launches DelayedCleanup on the client's
 * scope. The send methods only build JSON frames while connected is set and a peer is known.
 */
package com.backend.social.nativeapp

import app.chat.ChatRelayUtils
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.json.JSONObject

class ChatSocketClient(val session: BackendClient) {
    /**
     * A read timeout of 0 means OkHttp never times out an idle socket, and the 25-second ping
     * interval keeps the connection checked while no messages arrive.
     */
    private val httpClient = OkHttpClient.Builder().apply {
        readTimeout(0L, TimeUnit.MILLISECONDS)
        pingInterval(
            25L,
            TimeUnit.SECONDS,
        )
    }.build()
    private val socketUrl = System.getProperty("backend.url", "https://app-server.example").trimEnd('/')
        .replace("https://", "wss://")
        .replace("http://", "ws://") + "/socket"
    /**
     * Sent as the Origin header on every socket request.
     */
    private val origin = ChatRelayUtils.normalizeServerUrl(System.getProperty("backend.url", "https://app-server.example"))
    /**
     * The SupervisorJob keeps a failed reauthentication or reconnect coroutine from cancelling the
     * other children of this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Incremented by each openSocket and by close; any listener holding a smaller value belongs to
     * an earlier socket.
     */
    internal val generation = AtomicLong(0)
    @Volatile
    internal var socket: WebSocket? = null
    @Volatile
    private var listener: MessageEventListener? = null
    @Volatile
    internal var peerId: String = ""
    @Volatile
    internal var connected: Boolean = false
    @Volatile
    internal var closed: Boolean = false
    @Volatile
    internal var reconnectAttempts: Int = 0
    @Volatile
    internal var reconnectJob: Job? = null

    @Synchronized
    fun close() {
        // closed and the generation bump come first, so callbacks from the socket being closed
        // fail isCurrentGeneration and scheduleReconnect returns early.
        closed = true
        generation.incrementAndGet()
        connected = false
        reconnectJob?.cancel()
        reconnectJob = null
        socket?.close(1000, "screen_closed")
        socket = null
        listener = null
        scope.cancel()
        // After this the OkHttp dispatcher accepts no new calls, and the cancelled scope launches
        // no reconnect or reauthentication jobs.
        httpClient.dispatcher.executorService.shutdown()
    }

    fun connect(contact: String, messageListener: MessageEventListener) {
        peerId = contact.trim()
        listener = messageListener
        closed = false
        // Resetting the counter restarts backoff at its first delay, and the next failure's error
        // is reported again.
        reconnectAttempts = 0
        openSocket()
    }

    @Synchronized
    fun openSocket() {
        // Opens nothing after close or before connect, because listener is cleared by close and
        // only set by connect.
        if (closed) return
        val activeListener = listener ?: return
        // The generation is bumped before the new socket exists, so the previous socket's
        // callbacks are stale from this point.
        val activeGeneration = generation.incrementAndGet()
        connected = false
        socket = httpClient.newWebSocket(
            Request.Builder().apply {
                url(socketUrl)
                header("Cookie", session.getSessionCookies())
                header("Origin", origin)
                header("X-Backend-Client", "app")
            }.build(),
            ChatSocketListener(this, activeGeneration, activeListener),
        )
    }

    fun handleConnectFailure(
        activeGeneration: Long,
        activeListener: MessageEventListener,
        reauthenticate: Boolean,
        exhaustOnFailure: Boolean,
        error: String,
    ) {
        // reauthenticate takes precedence over exhaustOnFailure; only when both are false is a
        // backoff reconnect scheduled, with the first error reported.
        when {
            reauthenticate -> scope.launch(
                block = ConditionalUpdateCoroutine(this, activeGeneration, error, activeListener),
            )
            exhaustOnFailure -> activeListener.onError(error)
            else -> scheduleReconnect(error, false, true)
        }
    }

    fun scheduleReconnect(
        error: String,
        bypassBackoff: Boolean,
        notifyInitialError: Boolean,
    ) {
        if (closed) return
        // Only one reconnect is pending at a time; a call made while one is active is dropped,
        // together with its error.
        if (reconnectJob?.isActive == true) return
        val attempts = reconnectAttempts
        // A bypass uses no delay and consumes no attempt. For example, the first backoff call
        // reads attempts 0, waits backoffDelayMillis(0) and leaves the count at 1, so the next
        // call waits backoffDelayMillis(1).
        val delayMs = if (bypassBackoff) 0L else ChatRelayUtils.backoffDelayMillis(attempts)
        if (!bypassBackoff) reconnectAttempts = attempts + 1
        // The error is reported only for the first attempt of a backoff series.
        if (notifyInitialError && !bypassBackoff && attempts == 0) {
            listener?.onError(error)
        }
        // Called even when the delay is 0.
        listener?.onReconnecting(delayMs)
        // The job is stored so that a later call sees it active and close can cancel it.
        reconnectJob = scope.launch(block = DelayedCleanup(delayMs, this))
    }

    // Callbacks of an older or closed socket are ignored.
    fun isCurrentGeneration(activeGeneration: Long): Boolean {
        return !closed && generation.get() == activeGeneration
    }

    fun sendReaction(serverMessageId: String, emoji: String) {
        val replyId = serverMessageId.trim()
        // Blank ids or emoji, a missing peer or a dropped connection return silently; this method
        // gives the caller no result.
        val reaction = emoji.trim().take(32)
        if (replyId.isEmpty() || reaction.isEmpty() || peerId.isBlank() || !connected) return
        val activeSocket = socket ?: return
        val json = JSONObject()
            .put("ty", "react_private_message")
            .put("to", peerId)
            .put("smi", replyId)
            .put("em", reaction)
            .toString()
        activeSocket.send(json)
    }

    fun sendPrivateMessage(text: String, replyToId: String?): Boolean {
        val clean = text.trim()
        // The emptiness check uses the whole trimmed text, but at most its first 500 characters
        // are sent.
        if (clean.isEmpty() || peerId.isBlank() || !connected) return false
        val json = JSONObject()
            .put("ty", "private_message")
            .put("to", peerId)
            .put("tx", clean.take(500))
            .put("smi", "native-${UUID.randomUUID()}")
            .apply {
                // A reply id that is null or blank after trimming leaves "rt" out of the frame.
                val reply = replyToId?.let { it.trim() }?.takeIf { it.isNotEmpty() }
                if (reply != null) put("rt", reply)
            }
        // False when the socket is null or OkHttp refuses the frame.
        return socket?.send(json.toString()) == true
    }

    fun sendVoiceMessage(attachment: VoiceAttachment): Boolean {
        // voiceId is checked for blankness but is sent without trimming.
        if (peerId.isBlank() || attachment.voiceId.isBlank() || !connected) return false
        val activeSocket = socket ?: return false
        val json = JSONObject()
            .put("ty", "private_message")
            .put("to", peerId)
            .put("tx", "")
            .put("smi", "native-${UUID.randomUUID()}")
            .put("voiceId", attachment.voiceId)
            .put("voiceDurationMs", attachment.durationMs)
            .put("voiceMimeType", attachment.mimeType)
        return activeSocket.send(json.toString())
    }

    // The listener interface callers pass to connect, and the generation check called through the class.
    /**
     * Callbacks of a caller that only needs messages, reactions, edits and deletions; the other
     * socket events are ignored.
     */
    interface Listener : MessageEventListener {
        fun onMessage(sender: String, message: String, serverMessageId: String)

        fun onReaction(serverMessageId: String, reactions: Map<String, Int>)

        fun onMessageEdited(serverMessageId: String, text: String)

        /**
         * Stays abstract, so each implementation must handle errors itself.
         */
        override fun onError(message: String?)

        override fun onMessageEdited(nativePrivateMessage: NativePrivateMessage, str: String) {
            onMessage(nativePrivateMessage.sender, nativePrivateMessage.text, nativePrivateMessage.serverMessageId)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onMessagesLoaded(str: String, linkedHashMap: java.util.LinkedHashMap<*, *>) {
            onReaction(str, linkedHashMap as Map<String, Int>)
        }

        override fun onReactionAdded(str: String, str2: String) {
            onMessageEdited(str, str2)
        }

        override fun onReconnecting(j: Long) {}

        override fun onTyping(str: String, z: Boolean) {}

        override fun onUnreadCountChanged(str: String, i: Int) {}

        override fun onUserStatusChanged(str: String, z: Boolean, z2: Boolean) {}
    }

    /** The names the send and edit actions use (PrivateChatSession). */
    val peerUsername: String
        get() = peerId

    val isConnected: Boolean
        get() = connected

    /** The typing sender's name for the same state: sends are accepted. */
    val ready: Boolean
        get() = connected

    val webSocket: WebSocket?
        get() = socket

    /**
     * Same checks and result as sendPrivateMessage.
     */
    fun sendMessage(text: String, replyToId: String?): Boolean = sendPrivateMessage(text, replyToId)

    companion object {
        // Forwards to the instance method, for callers that hold the client as an argument.
        fun isCurrentGeneration(client: ChatSocketClient, activeGeneration: Long): Boolean =
            client.isCurrentGeneration(activeGeneration)
    }
}

// The send and edit actions' name for the client.
typealias PrivateChatSession = ChatSocketClient
