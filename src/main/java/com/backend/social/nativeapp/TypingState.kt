package com.backend.social.nativeapp

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

class TypingState {
    val typingByUser: SnapshotStateMap<String, Long> = mutableStateMapOf()

    fun clearTyping(sender: String) {
        // Matching ignores case, but setTyping stores and removes keys exactly as given. Only the
        // first case-insensitive match is removed.
        val match = typingByUser.keys.firstOrNull { it.equals(sender, ignoreCase = true) }
        if (match != null) {
            typingByUser.remove(match)
        }
    }

    fun setTyping(sender: String, typing: Boolean) {
        // Names are trimmed and capped at 64 characters; a blank name is ignored.
        val normalized = sender.trim().take(64)
        if (normalized.isEmpty()) {
            return
        }
        if (typing) {
            // the stored value is the moment the indicator expires, six seconds from now
            typingByUser[normalized] = System.currentTimeMillis() + 6000L
        } else {
            typingByUser.remove(normalized)
        }
    }

    // The same map under the names the typing line (TypingIndicator in ChatTypingViews.kt)
    // and the general room give it.
    /** Who is typing, name -> time the entry expires. */
    val active: SnapshotStateMap<String, Long> get() = typingByUser

    fun put(sender: String, typing: Boolean) = setTyping(sender, typing)

    /** Drops expired entries every second for as long as the caller runs. */
    suspend fun runExpiry() = ExpiredEntryCleaner(this).run()
}
