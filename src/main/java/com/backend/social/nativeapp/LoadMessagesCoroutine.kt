/*
 * Replaces the shown message list with the group's newest page, or reports an error message, then
 * sets the loading flag.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.auth.runCatchingSuspend

internal suspend fun loadMessages(
    repository: BackendClient,
    groupId: String,
    chunks: SnapshotStateList<Any>,
    errorState: (String) -> Unit,
    loadingState: MutableState<Boolean>
) {
    runCatchingSuspend { repository.loadMessages(groupId) }
        .onSuccess { messages ->
            chunks.clear()
            chunks.addAll(messages)
        }
        .onFailure { error ->
            errorState(error.message ?: "Impossible de charger les messages")
        }

    // Runs after either outcome, so the flag becomes true even when loading failed.
    loadingState.value = true
}

/** The group's newest history page (GET /groups/{id}/messages), oldest first. */
internal suspend fun BackendClient.loadMessages(groupId: String): List<NativeGroupMessage> =
    fetchGroupMessagePage(groupId, null, this).messages
