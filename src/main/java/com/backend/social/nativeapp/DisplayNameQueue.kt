package com.backend.social.nativeapp

// The display-name lookup queue as PendingQueueFlusher reads it.

/** Usernames waiting for the next lookup (lowercased). */
internal val DisplayNameRegistry.queued: MutableSet<String> get() = pendingUsernames

/**
 * A looked-up batch: each name found is registered; a name the server did not return is
 * registered blank, so it is not asked for again. A failed lookup ([names] null) registers
 * nothing, so the names can be asked for later.
 */
internal fun DisplayNameRegistry.mergeAccount(batch: List<String>, names: Map<String, String>?) {
    if (names == null) return
    batch.forEach { username -> register(username, names[username.trim().lowercase()].orEmpty()) }
}
