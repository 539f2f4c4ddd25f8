/*
 * Swaps the reactions into the first message whose server id matches, by replacing that element
 * with a copy. When no message matches, index is -1 and the list is left unchanged.
 */
package com.backend.social.nativeapp

import java.util.LinkedHashMap

class ReplaceMessageById(
    private val messages: MutableList<NativePrivateMessage>,
    private val reactions: LinkedHashMap<String, Any>,
    private val messageId: String
) {
    fun run() {
        val index = messages.indexOfFirst { it.serverMessageId == messageId }
        if (index >= 0) {
            messages[index] = messages[index].copy(reactions = reactions)
        }
    }
}
