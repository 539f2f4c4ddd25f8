/*
 * Replaces the reactions of the first message with the given server id by storing a modified copy.
 */
package com.backend.social.nativeapp

class ReactionAction(
    private val messages: MutableList<NativeGroupMessage>,
    private val reactions: Map<String, Int>,
    private val serverMessageId: String,
) {
    suspend operator fun invoke() {
        val i = messages.indexOfFirst { it.serverMessageId == serverMessageId }
        // An index of -1 means no match, so reactions for unknown ids are ignored.
        if (i >= 0) messages[i] = messages[i].copy(reactions = reactions)
    }
}
