package com.backend.social.nativeapp

/**
 * Pairs a RequestState stage with the message text that goes with it.
 */
data class NativeActionFeedback(
        val stage: RequestState,
        val message: String,
)
