/*
 * Pairs a request state with a message, and NativeActionFeedback is another name for the same
 * type.
 */
package com.backend.social.nativeapp

data class ActionFeedback(
        val state: RequestState,
        val message: String,
)

typealias NativeActionFeedback = ActionFeedback
