package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Takes up to 100 queued usernames, looks them up in one request and hands the
 *  result (null on failure) to the registry on the main thread. */
internal class PendingQueueFlusher(private val model: BackendClient) {
    internal suspend fun run() {
        // Short wait so names queued close together go out in one request.
        delay(150)
        val batch =
            DisplayNameRegistry.queued.toList().take(100)
        // The batch leaves the queue before the request, so names queued during it go into a later
        // batch.
        DisplayNameRegistry.queued.removeAll(batch.toSet())
        synchronized(DisplayNameRegistry) {
            DisplayNameRegistry.initialized = false
        }
        // With more than 100 names queued, the rest start another prefetch right away.
        if (DisplayNameRegistry.queued.isNotEmpty()) DisplayNameRegistry.startPrefetch(model)
        // A failed lookup yields null instead of throwing, so the batch is still merged and
        // cleared from requestedUsernames.
        val names = runCatchingSuspend { model.oauthTokenRequest(batch) }.getOrNull()
        withContext(Dispatchers.Main) { DisplayNameRegistry.mergeAccount(batch, names) }
        DisplayNameRegistry.requestedUsernames.removeAll(batch.toSet())
    }
}
