/*
 * Runs one account-security action, chosen by a string key, for a Compose screen whose
 * MutableState holders it writes directly. securityActionTask sets loading and a pending status,
 * makes the backend call on Dispatchers.IO, then updates UI state and fires callbacks.
 * passwordChangedFlow finishes the password branch. Failures become an error status while
 * cancellation propagates, and loading is cleared in finally on every exit. An unmatched action
 * key leaves the pending status in place.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun securityActionTask(
    action: String,
    api: BackendClient,
    onStatus: (String) -> Unit,
    onResult: (NativeConnectionSnapshot) -> Unit,
    onComplete: () -> Unit,
    loading: MutableState<Boolean>,
    statusMessage: MutableState<ActionFeedback?>,
    code: MutableState<String>,
    setupSecret: MutableState<NativeTwoFactorSetup?>,
    errorMessage: MutableState<String>,
    input: MutableState<String>,
    password: MutableState<String>,
    newPassword: MutableState<String>,
    token: MutableState<String?>,
    deviceFlag: MutableState<Boolean>,
    scope: CoroutineScope,
    sessionState: MutableState<NativeSession?>,
    passwordState: MutableState<String>
) {
    loading.value = true
    statusMessage.value = ActionFeedback(RequestState.Pending, "Vérification et mise à jour du compte…")
    try {
        when (action) {
            "setup" -> {
                val secret = withContext(Dispatchers.IO) { setup2faCoroutine(api, code.value) }
                setupSecret.value = secret
                errorMessage.value = ""
                statusMessage.value = ActionFeedback(RequestState.Success, "Configuration 2FA préparée. Termine la validation pour l’activer.")
                onStatus("Configuration 2FA préparée.")
                input.value = ""
            }
            "disable" -> {
                withContext(Dispatchers.IO) { disable2faAction(api, code.value, password.value) }
                input.value = ""
                statusMessage.value = ActionFeedback(RequestState.Success, "Double authentification désactivée.")
                onStatus("Double authentification désactivée.")
                // The disable call has already succeeded here, so a failed profile refresh only
                // adds a hint and never turns the action into an error.
                runCatchingSuspend { sessionRefreshJob(api) }.onSuccess(onResult).onFailure {
                    onStatus("Réglage appliqué ; rouvre les paramètres pour actualiser le profil.")
                }
            }
            "password" -> {
                withContext(Dispatchers.IO) { updatePasswordRequest(api, code.value, newPassword.value, password.value) }
                passwordChangedFlow(api, input, statusMessage, onStatus, onResult)
            }
            "logout_all" -> {
                withContext(Dispatchers.IO) { logoutAllCoroutine(api, code.value, password.value) }
                input.value = ""
                onComplete()
            }
            "revoke" -> {
                // A true result clears the local session and ends the flow like logout_all. False
                // keeps the session, sets deviceFlag and reloads devices in a coroutine launched
                // on scope, which this function does not wait for.
                val completed = withContext(Dispatchers.IO) { deleteDeviceContinuation(api, token.value, code.value, password.value) }
                input.value = ""
                if (completed) {
                    api.clearSession()
                    onComplete()
                } else {
                    statusMessage.value = ActionFeedback(RequestState.Success, "Appareil déconnecté.")
                    onStatus("Appareil déconnecté.")
                    deviceFlag.value = true
                    scope.launch { deviceLoadJob(sessionState, api, passwordState, onStatus, statusMessage) }
                }
            }
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        // Exceptions without a message fall back to the generic French text.
        val message = error.message ?: "Action de sécurité impossible"
        statusMessage.value = ActionFeedback(RequestState.Error, message)
        onStatus(message)
    } finally {
        // This runs even on cancellation, but a device reload launched above may still be running
        // after loading turns false.
        loading.value = false
    }
}

/**
 * Clears the input and reports success before refreshing the connection snapshot, because the
 * password update has already succeeded.
 */
private suspend fun passwordChangedFlow(
    api: BackendClient,
    input: MutableState<String>,
    statusMessage: MutableState<ActionFeedback?>,
    onStatus: (String) -> Unit,
    onResult: (NativeConnectionSnapshot) -> Unit
) {
    input.value = ""
    statusMessage.value = ActionFeedback(RequestState.Success, "Mot de passe modifié ; les autres sessions ont été révoquées.")
    onStatus("Mot de passe modifié ; les autres sessions ont été révoquées.")
    // Unlike the disable branch, a failed fetch here is dropped silently. onResult is not called
    // and no status is shown.
    runCatchingSuspend { connectionFetcher(api) }.onSuccess(onResult)
}
