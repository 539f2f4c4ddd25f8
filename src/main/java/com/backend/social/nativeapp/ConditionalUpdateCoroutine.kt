/*
 * Refreshes the owner's session, treating any failure other than cancellation as an unsuccessful
 * refresh. Only if the owner still reports targetId as current does it act: it schedules a
 * reconnect for key on success, or reports key to the error listener.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ConditionalUpdateCoroutine(
    private val owner: ChatSocketClient,
    private val targetId: Long,
    private val key: String,
    private val errorCallback: MessageEventListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ok = try {
            owner.session.refreshSession()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Exception) {
            false
        }
        // When this check fails, a stale refresh neither reconnects nor reports an error.
        if (ChatSocketClient.isCurrentGeneration(owner, targetId)) {
            if (ok) {
                owner.scheduleReconnect(error = key, bypassBackoff = false, notifyInitialError = false)
            } else {
                errorCallback.onError(key)
            }
        }
    }
}
