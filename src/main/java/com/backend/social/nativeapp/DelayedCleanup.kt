/*
 * Waits delayMs, skipping the wait when it is zero or negative, then clears reconnectJob and
 * reopens the chat socket. It returns early if the socket was closed during the wait.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCleanup(
    val delayMs: Long,
    val `this$0`: ChatSocketClient,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (delayMs > 0L) {
            delay(delayMs)
        }
        if (`this$0`.closed) {
            return
        }
        `this$0`.reconnectJob = null
        `this$0`.openSocket()
    }
}
