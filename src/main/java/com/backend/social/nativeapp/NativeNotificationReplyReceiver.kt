/*
 * Takes a reply typed into a notification's inline reply action and sends it over a live chat
 * connection. onReceive reads the reply text and a tag from the intent, then hands the work to a
 * background coroutine along with the pending broadcast result. deliverReply parses the tag as
 * scope:id and opens a private ChatSocketClient or a NativeGroupClient for that id. It waits for
 * the first connect outcome, sends once if connected, and closes the connection in the finally
 * block. It returns false for a missing session, an unknown scope, a failed connect or a failed
 * send.
 */
package com.backend.social.nativeapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class NativeNotificationReplyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // RemoteInput yields null when the intent carries no inline-reply results, so the chain
        // ends in an empty string. The text is trimmed, so a whitespace-only reply counts as
        // empty.
        val bundle = RemoteInput.getResultsFromIntent(intent)
        val replyText = bundle
            ?.getCharSequence("backend_reply_text")
            ?.toString()
            ?.trim()
            .orEmpty()
        val tag = intent.getStringExtra("backend_notification_tag").orEmpty()
        // When either value is empty nothing is sent and goAsync is never called, so the broadcast
        // ends as soon as onReceive returns.
        if (replyText.isEmpty() || tag.isEmpty()) return

        // goAsync keeps the broadcast alive after onReceive returns. The pending result is handed
        // on so it can be finished once the reply work completes.
        val pending = goAsync()
        // The application context is kept because the receiver's own context is meant only for the
        // duration of onReceive.
        val appContext = context.applicationContext
        // notificationReplyCoroutine sends within 12 seconds, adds the reply to the conversation
        // notification (or shows the failure toast) and finishes the broadcast.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            notificationReplyCoroutine(appContext, tag, replyText, pending, this@NativeNotificationReplyReceiver)
        }
    }

    /**
     * Returns true only when the connection reached its ready state and the send call reported
     * success. Exceptions thrown by the clients propagate to the caller, though the connection is
     * still closed first.
     */
    internal suspend fun deliverReply(
        context: Context,
        tag: String,
        replyText: String,
    ): Boolean {
        val client = BackendClient(context)
        // Without session cookies no connection is attempted at all.
        if (client.sessionCookies.isBlank()) return false

        // The tag splits at its first colon. "Group:42" gives scope "group" and id "42", and
        // "private:a:b" gives id "a:b". A tag with no colon gives an empty scope, which falls to
        // the else branch. Scope matching ignores case, but the id keeps its case.
        val scope = tag.substringBefore(':', "").lowercase(Locale.ROOT)
        val id = tag.substringAfter(':', "")
        return when (scope) {
            "private" -> {
                val socket = ChatSocketClient(client)
                try {
                    // Suspends until onConnected or onError fires. The isActive check skips
                    // resuming once the waiting coroutine has been cancelled.
                    val connected = suspendCancellableCoroutine<Boolean> { continuation ->
                        // Only the first connect outcome resumes the continuation.
                        var handled = false
                        socket.connect(
                            id,
                            object : ChatSocketClient.Listener {
                                override fun onConnected() {
                                    if (!handled) {
                                        handled = true
                                        if (continuation.isActive) {
                                            continuation.resume(true)
                                        }
                                    }
                                }

                                // Incoming traffic is ignored, because the socket is opened only
                                // to send this one reply.
                                override fun onMessage(
                                    sender: String,
                                    message: String,
                                    serverMessageId: String,
                                ) {
                                }

                                override fun onReaction(
                                    serverMessageId: String,
                                    reactions: Map<String, Int>,
                                ) {
                                }

                                override fun onMessageEdited(
                                    serverMessageId: String,
                                    text: String,
                                ) {
                                }

                                override fun onMessageDeleted(serverMessageId: String) {
                                }

                                override fun onError(message: String?) {
                                    if (!handled) {
                                        handled = true
                                        if (continuation.isActive) {
                                            continuation.resume(false)
                                        }
                                    }
                                }
                            },
                        )
                    }
                    // && short-circuits, so nothing is sent after a failed connect. The finally
                    // block then closes the socket on success, failure or cancellation.
                    connected && socket.sendPrivateMessage(replyText, null)
                } finally {
                    socket.close()
                }
            }

            "group" -> {
                // The base URL comes from the backend.url system property, with a fixed default
                // when that property is unset.
                val groupClient = NativeGroupClient(System.getProperty("backend.url", "https://app.example"), client)
                try {
                    // Same handshake as the private branch, with onReady as the success signal and
                    // onError as the failure signal.
                    val connected = suspendCancellableCoroutine<Boolean> { continuation ->
                        // Only the first connect outcome resumes the continuation.
                        var handled = false
                        groupClient.connect(
                            id,
                            object : NativeGroupListener {
                                override fun onReady() {
                                    if (!handled) {
                                        handled = true
                                        if (continuation.isActive) {
                                            continuation.resume(true)
                                        }
                                    }
                                }

                                // Messages, reactions, edits, deletions, typing, presence, history
                                // repair and close events are all ignored, since only the connect
                                // outcome matters here.
                                override fun onMessage(message: NativeGroupMessage) {
                                }

                                override fun onReactionUpdated(
                                    serverMessageId: String,
                                    reactions: Map<String, Int>,
                                ) {
                                }

                                override fun onMessageEdited(
                                    serverMessageId: String,
                                    text: String,
                                ) {
                                }

                                override fun onMessageDeleted(serverMessageId: String) {
                                }

                                override fun onTyping(
                                    displayName: String,
                                    username: String,
                                ) {
                                }

                                override fun onPresence(onlineCount: Int) {
                                }

                                override fun onHistoryRepaired(messages: List<NativeGroupMessage>) {
                                }

                                override fun onError(message: String) {
                                    if (!handled) {
                                        handled = true
                                        if (continuation.isActive) {
                                            continuation.resume(false)
                                        }
                                    }
                                }

                                override fun onClosed() {
                                }
                            },
                        )
                    }
                    // send is attempted only when connected is true, and its result becomes the
                    // method's result.
                    connected && groupClient.send(replyText)
                } finally {
                    // The group client is closed in every outcome, including when connect or send
                    // throws.
                    groupClient.close()
                }
            }

            else -> false
        }
    }
}
