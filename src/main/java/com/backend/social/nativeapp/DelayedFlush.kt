package com.backend.social.nativeapp

import kotlinx.coroutines.delay

/** Waits four seconds, then stops the typing indicator. */
internal class DelayedFlush(private val flusher: TypingIndicator) {
    internal suspend fun run() {
        // If the job is cancelled during this wait, stopTyping is never called.
        delay(4_000)
        flusher.stopTyping()
    }
}
