/*
 * Changes the block state of a message's sender on the backend. On success it updates the local
 * blocked list and reports the result through the callback.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend

suspend fun toggleBlock(
    api: BackendClient,
    target: NativePrivateMessage,
    blocked: Boolean,
    callback: (String) -> Unit,
    blockedContacts: MutableState<List<String>>,
) {
    runCatchingSuspend { toggleSenderBlockCoroutine(api, target, blocked) }
        .onSuccess {
            // Here blocked is the state before the change. If true, the sender is unblocked and
            // removed from the list, ignoring case. If false, the sender is added to the end.
            blockedContacts.value = if (blocked) {
                blockedContacts.value.filterNot { it.equals(target.sender, ignoreCase = true) }
            } else {
                blockedContacts.value + target.sender
            }
            callback(if (blocked) "Utilisateur débloqué." else "Utilisateur bloqué.")
        }
        .onFailure { callback(it.message ?: "Impossible de modifier le blocage") }
}
