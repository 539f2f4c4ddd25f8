package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TypingIndicator(private val scope: CoroutineScope, private val send: (Boolean) -> Unit) {
    private var stopJob: Job? = null
    private var typing = false
    private var lastSentAt = 0L

    fun setTyping(isTyping: Boolean) {
        if (!isTyping) {
            stopTyping()
            return
        }
        val now = System.currentTimeMillis()
        // Re-sends the typing signal at most every 3 seconds while typing continues.
        if (!typing || now - lastSentAt >= 3_000) {
            typing = true
            lastSentAt = now
            send(true)
        }
        stopJob?.cancel()
        // Each call cancels the previous TypingTimeout job and starts a new one, so only the
        // latest timeout survives.
        stopJob = scope.launch { TypingTimeout(this@TypingIndicator).run() }
    }

    fun stopTyping() {
        stopJob?.cancel()
        stopJob = null
        // Stop is sent only after a start, and repeated calls just cancel the timer.
        if (!typing) return
        typing = false
        send(false)
    }

    // As the general room's input calls it.
    /** A non-blank draft means typing. */
    fun onInput(text: String) = setTyping(text.isNotBlank())

    fun clear() = stopTyping()
}
