/*
 * A single callback class that serves two unrelated jobs, chosen by kind, and casts its untyped
 * fields to whatever that job needs.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class MultiActionCallback(
    private val target: Any?,
    private val source: Any?,
    private val resumer: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Kind 0 completes a pending notification reply with a Boolean. Any other kind sends an
        // emoji reaction to a private message.
        when (kind) {
            // Resumes the waiting reply at most once
            0 -> {
                val result = p1 as Boolean
                val receiver = target as NativeNotificationReplyReceiver
                val pending = source as Ref.BooleanRef
                val continuation = resumer as CancellableContinuation<Boolean>
                // The receiver lock and the shared pending flag make sure only the first call
                // resumes the continuation. A second resume would throw, so later calls with any
                // value do nothing.
                synchronized(receiver) {
                    if (!pending.element) {
                        pending.element = true
                        continuation.resumeWith(Result.success(result))
                    }
                }
            }

            else -> {
                // After the reaction is sent, the shared MutableState is reset to null.
                val emoji = p1 as String
                val serverId = (source as NativePrivateMessage).serverMessageId
                (target as ChatSocketClient).sendReaction(serverId, emoji)
                (resumer as MutableState<Any?>).value = null
            }
        }
    }
}
