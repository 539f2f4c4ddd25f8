/*
 * The groups dialog: it loads the caller's groups when first shown, runs a member search that
 * waits for typing to pause, and builds the create form. suspendRunCatching turns each request's
 * failure into a Result while letting cancellation through. refreshGroups launches the reload in
 * the given scope and keeps the loading flag raised while it runs. GroupsDialog keeps every piece
 * of form state in remembered MutableStates and hands the same states to the header, the body and
 * createGroupAction, which writes into them.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs [block] and wraps its outcome; cancellation is rethrown, not caught. */
suspend fun <T> suspendRunCatching(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        // CancellationException is an Exception, so this catch must come before the general one;
        // otherwise a cancelled coroutine would be reported as a failure instead of stopping.
        throw e
    } catch (e: Exception) {
        // Only Exception is turned into a failure; an Error still propagates to the caller.
        Result.failure(e)
    }

/** Reloads the caller's groups (GET /groups) into [groups], with [loading] set meanwhile. */
fun refreshGroups(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    api: BackendClient,
    groups: MutableState<List<NativeGroup>>,
    onError: (String) -> Unit,
) {
    scope.launch {
        // The flag is raised before the request and lowered after it, whether the request succeeds
        // or fails.
        loading.value = true
        // On failure, groups keeps its previous list. When the exception has no message, the
        // French fallback text is shown.
        suspendRunCatching { GroupsFetchJob.run(api) }
            .onSuccess { groups.value = it }
            .onFailure { onError(it.message ?: "Impossible de charger les groupes") }
        loading.value = false
    }
}

/**
 * The groups dialog (NativeGroupChatUiKt.NativeGroupsDialog): the caller's groups, opened with
 * [onSelect] (group id), and the create form (name, up to 19 members found by search).
 */
@Composable
internal fun GroupsDialog(
    api: BackendClient,
    username: String,
    onDismiss: () -> Unit,
    onSelect: (Any?) -> Unit,
    onError: (String) -> Unit,
) {
    // This scope belongs to the dialog's composition, so any load or creation launched in it is
    // cancelled when the dialog leaves.
    val scope = rememberCoroutineScope()
    val groups = remember { mutableStateOf<List<NativeGroup>>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    val creatingMode = remember { mutableStateOf(false) }
    val name = remember { mutableStateOf("") }
    val memberSearch = remember { mutableStateOf("") }
    val selectedMembers = remember { mutableStateOf<List<String>>(emptyList()) }
    val creating = remember { mutableStateOf(false) }
    // Only the search results use a delegate. The other states stay MutableState objects so that
    // helpers can write into them.
    var searchResults by remember { mutableStateOf<List<GroupMember>>(emptyList()) }

    // The Unit key runs this load once each time the dialog enters composition.
    LaunchedEffect(Unit) { refreshGroups(scope, loading, api, groups, onError) }
    // The search waits for typing to pause; the signed-in user is never offered as a member.
    LaunchedEffect(memberSearch.value) {
        // Each new search text cancels the running effect, so the request goes out only after 300
        // ms without a change; typing "ali" quickly sends a single search, for "ali".
        delay(300L)
        val query = memberSearch.value
        // A failed search gives an empty result list instead of an error message.
        searchResults = suspendRunCatching { withContext(Dispatchers.IO) { UserSearchCoroutine(api, query)() } }
            .getOrDefault(emptyList())
            .filterNot { it.username.equals(username, ignoreCase = true) }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = nativeGroupsDialogHeader(scope, api, onError, creatingMode, loading, groups),
        text = {
            buildGroupDialogBody(
                onOpenConversation = { onSelect(it.id) },
                creatingMode = creatingMode,
                name = name,
                memberSearch = memberSearch,
                searchResults = searchResults,
                selectedMembers = selectedMembers,
                loading = loading.value,
                groups = groups.value,
                creating = creating.value,
                onCreate = {
                    val create = createGroupAction(creating, api, name, selectedMembers, { onSelect(it) }, groups, memberSearch, creatingMode, onError)
                    scope.launch { create(this) }
                },
            )
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(Translations.text("Fermer")) } },
    )
}
