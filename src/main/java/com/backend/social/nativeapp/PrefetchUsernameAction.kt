/*
 * Queues one username for display-name lookup, then makes sure the shared flusher is running.
 */
package com.backend.social.nativeapp

internal class PrefetchUsernameAction(
    private val api: BackendClient?,
    private val username: String,
) {
    suspend fun run() {
        val client = api ?: return
        val key = username.trim().lowercase()
        // The checks run before add, so blank or known names are never marked requested; add
        // returning false stops duplicates.
        if (key.isBlank() || DisplayNameRegistry.displayNames.containsKey(key) || !DisplayNameRegistry.requestedUsernames.add(key)) return
        DisplayNameRegistry.pendingUsernames.add(key)
        DisplayNameRegistry.startPrefetch(client)
    }
}
