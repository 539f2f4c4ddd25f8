package com.backend.social.nativeapp

import kotlinx.coroutines.delay

/**
 * Without a new keystroke for 5 seconds, typing stops (the stop signal is sent). Shorter than the
 * 6 seconds a receiver keeps a typing entry, and longer than the 3 second re-send interval.
 */
internal class TypingTimeout(private val indicator: TypingIndicator) {
    suspend fun run() {
        delay(5_000)
        indicator.stopTyping()
    }
}
