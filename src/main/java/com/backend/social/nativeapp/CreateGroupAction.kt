/*
 * Builds the suspend action that creates a group from the trimmed name and the selected members,
 * sharing its Compose state holders with the dialog that runs it. On success the new group is put
 * first in the list, the form fields are cleared, create mode is left and the group is opened by
 * id. On failure the error message, or a French default when it has none, goes to onError.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

private class CreateGroupAction(
    private val creating: MutableState<Boolean>,
    private val api: BackendClient,
    private val name: MutableState<String>,
    private val selectedMembers: MutableState<List<String>>,
    private val onOpen: (String) -> Unit,
    private val groups: MutableState<List<NativeGroup>>,
    private val memberSearch: MutableState<String>,
    private val creatingMode: MutableState<Boolean>,
    private val onError: (String) -> Unit,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
      creating.value = true
      suspendRunCatching {
        api.createGroup(name.value.trim(), selectedMembers.value)
      }.onSuccess { group ->
        groups.value = listOf(group) + groups.value
        name.value = ""
        memberSearch.value = ""
        selectedMembers.value = emptyList()
        creatingMode.value = false
        onOpen(group.id)
      }.onFailure { onError(it.message ?: "Impossible de créer le groupe") }
      // Reached after success and failure alike, so the label that reads this flag returns to its
      // idle text.
      creating.value = false
    }
}

/** Builds the create-group coroutine for the groups dialog, which lives in another file. */
internal fun createGroupAction(
    creating: MutableState<Boolean>,
    api: BackendClient,
    name: MutableState<String>,
    selectedMembers: MutableState<List<String>>,
    onOpen: (String) -> Unit,
    groups: MutableState<List<NativeGroup>>,
    memberSearch: MutableState<String>,
    creatingMode: MutableState<Boolean>,
    onError: (String) -> Unit,
): suspend (kotlinx.coroutines.CoroutineScope) -> Unit =
    CreateGroupAction(creating, api, name, selectedMembers, onOpen, groups, memberSearch, creatingMode, onError)
