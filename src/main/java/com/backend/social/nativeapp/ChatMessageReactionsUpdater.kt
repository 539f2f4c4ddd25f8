/*
 * Replaces the reactions of one chat message in an observable list, matching on the server message
 * id; only the first match is updated.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class ChatMessageReactionsUpdater(
    private val messages: SnapshotStateList<NativeChatMessage>,
    private val reactions: Map<String, List<String>>,
    private val messageId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val index = messages.indexOfFirst { it.serverMessageId == messageId }
        // An unknown id gives -1 and leaves the list untouched.
        if (index >= 0) {
            messages.set(index, messages[index].copy(reactions = reactions))
        }
    }
}
