/*
 * Waits delayMillis when it is positive, then, unless the socket has been closed meanwhile, clears
 * its retry job and reconnects it.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.delay

internal class DelayedFlagReset(
    private val delayMillis: Long,
    private val target: NativeChatSocket
) {
    suspend fun run() {
        if (delayMillis > 0) delay(delayMillis)
        if (target.closed) return
        target.retryJob = null
        target.connect()
    }
}
