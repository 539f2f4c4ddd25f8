/*
 * Fetches groups and conversations from the backend and publishes them together in one state list.
 * Each fetch is wrapped separately, so a failed call counts as empty and the other call's entries
 * still appear.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

private class ConversationLoader(
        private val api: BackendClient,
        private val state: MutableState<List<Any>>,
) {
    suspend fun load() {
        val resolved = runCatchingSuspend { api.fetchGroups() }.getOrDefault(emptyList())
        val groupList = runCatchingSuspend { api.fetchConversations() }.getOrDefault(emptyList())
        // Conversations come first, followed by groups
        val groupMessages = groupList.sortedByDescending(NativeConversation::sortKey).map {
            ConversationEntry(it.contact)
        } + resolved.sortedByDescending(NativeGroup::sortKey).map {
            GroupEntry(it.id, it.name)
        }
        // One assignment, so observers see the merged list in a single update.
        state.value = groupMessages
    }
}
