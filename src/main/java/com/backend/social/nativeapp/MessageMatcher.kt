/*
 * A mode-selected matcher. Modes 0 to 2 compare a group, private or chat message's server id with
 * targetId and return a Boolean. Any other mode passes a String and targetId to
 * languageDisplayName and returns that call's result.
 */
package com.backend.social.nativeapp

import app.chat.ChatMessageViews
import app.chat.languageDisplayName

class MessageMatcher(
    private val targetId: String,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            // Group messages go through matchesServerMessageId, while the other two message types
            // compare serverMessageId directly.
            0 -> matchesServerMessageId(input as NativeGroupMessage, targetId)
            1 -> (input as NativePrivateMessage).serverMessageId == targetId
            2 -> (input as NativeChatMessage).serverMessageId == targetId
            else -> {
                val raw = input as String
                languageDisplayName(raw, targetId)
            }
        }
    }
}
