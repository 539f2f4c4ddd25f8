/*
 * Sends one privacy setting change to the backend and mirrors the outcome in Compose state and a
 * snackbar. settingKey picks which flag of updatePrivacy and of the UserProfile copy receives
 * enabled, and unknown keys go to other. On success the profile state is replaced and a success
 * status and snackbar are shown. On any other failure, an error status and the error message are
 * shown instead. A secondary constructor accepts an untyped profile state and a continuation, and
 * casts the state.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import shared.showStatus

internal class PrivacySettingUpdateCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val settingsState: MutableState<UserProfile>,
    private val statusState: MutableState<*>,
    private val repository: BackendClient,
    private val settingKey: String,
    private val statusKey: String,
    private val chatActivityMessage: String,
    private val snackbarMessage: String,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching also catches cancellation; onFailure rethrows it so that only other
        // errors are reported.
        runCatching {
            // The key strings here must match those in the copy below; for example,
            // "chat_activity" maps to chatActivity in both, otherwise remote and local flags would
            // diverge.
            when (settingKey) {
                "search" -> repository.updatePrivacy(search = enabled)
                "dms" -> repository.updatePrivacy(dms = enabled)
                "chat_activity" -> repository.updatePrivacy(chatActivity = enabled)
                "invites" -> repository.updatePrivacy(invites = enabled)
                else -> repository.updatePrivacy(other = enabled)
            }
        }.onSuccess {
            // This runs only after the backend call returns, so a failed call leaves settingsState
            // untouched.
            settingsState.value = when (settingKey) {
                "search" -> settingsState.value.copy(search = enabled)
                "dms" -> settingsState.value.copy(dms = enabled)
                "chat_activity" -> settingsState.value.copy(chatActivity = enabled)
                "invites" -> settingsState.value.copy(invites = enabled)
                else -> settingsState.value.copy(other = enabled)
            }
            // For "chat_activity", the status and the snackbar both use chatActivityMessage; other
            // keys get a fixed French status text and snackbarMessage in the snackbar.
            showStatus(
                statusState,
                statusKey,
                OperationStatus.Success,
                if (settingKey == "chat_activity") chatActivityMessage else "R\u00e9glage de confidentialit\u00e9 mis \u00e0 jour."
            )
            // showSnackbar suspends until the snackbar is dismissed, so invoke does not return
            // before then.
            snackbarHostState.showSnackbar(if (settingKey != "chat_activity") snackbarMessage else chatActivityMessage)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // An exception with no message falls back to a fixed French text, used for both the
            // status and the snackbar.
            val message = error.message ?: "Impossible de modifier ce r\u00e9glage"
            showStatus(statusState, statusKey, OperationStatus.Error, message)
            snackbarHostState.showSnackbar(message)
        }
    }

    // The call shape of ActionRunner2 (compiled form: a null continuation after the status
    // map, the account state untyped).
    @Suppress("UNCHECKED_CAST")
    constructor(
        snackbarHostState: SnackbarHostState,
        settingsState: MutableState<*>,
        statusState: MutableState<*>,
        completion: Continuation<*>?,
        repository: BackendClient,
        settingKey: String,
        statusKey: String,
        chatActivityMessage: String,
        snackbarMessage: String,
        enabled: Boolean,
    ) : this(
        snackbarHostState,
        settingsState as MutableState<UserProfile>,
        statusState,
        repository,
        settingKey,
        statusKey,
        chatActivityMessage,
        snackbarMessage,
        enabled,
    )
}
