/*
 * Keeps a process-wide map of display names keyed by trimmed, lowercased username. Two concurrent
 * sets track usernames waiting for lookup and usernames already requested. startPrefetch launches
 * one PendingQueueFlusher on an IO scope to work through the queue.
 */
package com.backend.social.nativeapp

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object DisplayNameRegistry {
    @JvmField val displayNames = d0.v_2<String, String>()
    val pendingUsernames: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val requestedUsernames: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * SupervisorJob keeps a failing flusher from cancelling the scope itself.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    internal var initialized = false

    /**
     * Blank usernames are dropped; registering the same key again overwrites the stored name.
     */
    fun register(username: String, displayName: String) {
        val key = username.trim().lowercase()
        if (!key.isBlank()) {
            displayNames[key] = displayName.trim()
        }
    }

    // Only the first call launches the flusher.
    fun startPrefetch(api: BackendClient) {
        // The check and the set happen under one lock, so two concurrent callers cannot both pass
        // the guard.
        synchronized(this) {
            if (initialized) return
            initialized = true
        }
        scope.launch { PendingQueueFlusher(api).run() }
    }
}
