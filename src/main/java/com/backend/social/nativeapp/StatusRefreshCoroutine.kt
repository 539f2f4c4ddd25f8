/*
 * Refreshes the session and, if this socket generation is still current, schedules a non-immediate
 * reconnect on success or reports the thread stale. Cancellation is rethrown; other exceptions
 * count as failure.
 */
package com.backend.social.nativeapp

import java.util.concurrent.CancellationException

private suspend fun refreshStatus(
    socket:     NativeChatSocket,
    generation: Long,
    threadId:   String,
    callback:   ChatSocketListener2,
) {
    val result = try {
        socket.repository.refreshSession()
    } catch (error: CancellationException) {
        throw error
    } catch (_: Exception) {
        false
    }
    if(!socket.isCurrent(generation)) return
    if(result) socket.scheduleReconnect(threadId, immediate = false, notifyError = false)
    else callback.onStale(threadId)
}
