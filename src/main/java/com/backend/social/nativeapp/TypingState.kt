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
}
