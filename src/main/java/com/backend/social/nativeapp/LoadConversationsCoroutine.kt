/*
 * Fetches conversations and then groups, each in its own runCatchingSuspend, so one failure does
 * not stop the other. It marks each conversation unread from locally stored read timestamps, and
 * drives the loading, loaded and refreshing flags around the whole run.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/**
 * Loads the private conversations (with their unread flag) and the groups.
 */
class LoadConversationsCoroutine(
    private val isLoading: MutableState<Boolean>,
    private val repository: BackendClient,
    private val conversationsState: MutableState<List<NativeConversation>>,
    private val onError: (String) -> Unit,
    private val groupsState: MutableState<List<NativeGroup>>,
    private val loadedFlag: MutableState<Boolean>,
    private val refreshingFlag: MutableState<Boolean>
) {
    suspend fun invoke() {
        isLoading.value = true
        try {
            runCatchingSuspend { repository.fetchConversations() }
                .onSuccess { conversations ->
                    conversationsState.value = conversations.map { conv ->
                        val contact = conv.contact
                        val lastAt = conv.timestamp
                        val lastFromMe = conv.lastFromMe
                        // Unread when the last incoming message is newer than both the local read mark and the baseline.
                        val unread = if (lastAt <= 0L || lastFromMe) false
                        else ReadStateStore.preferences?.let { prefs ->
                            val localRead = prefs.getLong(contact.trim().lowercase(), 0L)
                            val baseline = prefs.getLong("__baseline__", 0L)
                            // Example: lastAt 1000 with localRead 800 and baseline 1200 compares
                            // 1000 > 1200, so the conversation is not unread; without stored
                            // preferences the flag stays false.
                            lastAt > maxOf(localRead, baseline)
                        } ?: false
                        conv.copy(unread = unread)
                    }
                }
                .onFailure { error ->
                    onError(error.message ?: "Impossible de charger les conversations")
                }

            // Groups load even when conversations failed, so onError can be called twice in one
            // run.
            runCatchingSuspend { repository.fetchGroups() }
                .onSuccess { groupsState.value = it }
                .onFailure { error ->
                    onError(error.message ?: "Impossible de charger les groupes")
                }
        } finally {
            // The finally block clears loading and refreshing and marks the list loaded even if
            // the block ends with an exception.
            isLoading.value = false
            loadedFlag.value = true
            refreshingFlag.value = false
        }
    }
}
