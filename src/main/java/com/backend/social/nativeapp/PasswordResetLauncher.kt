/*
 * Takes a username, backup code and new password, and launches a PasswordResetTask in the given
 * scope with the repository and three Compose states, returning at once.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PasswordResetLauncher(
    private val scope: CoroutineScope,
    private val repository: BackendClient,
    private val state: MutableState<String?>,
    private val backupCodes: MutableState<Boolean>,
    private val message: MutableState<Any?>,
) : (String, String, String) -> Unit {
    override fun invoke(username: String, backupCode: String, newPassword: String) {
        // Each call starts its own coroutine, so overlapping calls are not prevented.
        scope.launch { PasswordResetTask(repository, username, backupCode, newPassword, state, backupCodes, message).run() }
    }
}
