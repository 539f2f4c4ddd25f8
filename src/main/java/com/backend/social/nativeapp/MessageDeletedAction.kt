/*
 * Removes every message in the shared list whose server id matches; with no match the list is
 * unchanged.
 */
package com.backend.social.nativeapp

class MessageDeletedAction(
    private val messages: MutableList<NativeGroupMessage>,
    private val serverMessageId: String,
) {
    suspend operator fun invoke() {
        messages.removeAll { it.serverMessageId == serverMessageId }
    }
}
