/*
 * Handles an incoming message by clearing its sender's typing state, then appending it to the
 * shared list.
 */
package com.backend.social.nativeapp

class IncomingMessageAction(
    private val typingTracker: TypingState,
    private val message: NativeGroupMessage,
    private val messages: MutableList<NativeGroupMessage>,
) {
    suspend operator fun invoke() {
        typingTracker.clearTyping(message.sender)
        messages.add(message)
    }
}
