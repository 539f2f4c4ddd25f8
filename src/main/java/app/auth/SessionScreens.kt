/*
 * Runs the account's sessions screen: it loads the signed-in sessions, hands the screen's state to
 * SessionListContent and opens a password-confirmed dialog for revoking one session or logging out
 * everywhere. showSessions remembers nine states and passes them to SessionListContent by
 * position. A non-empty pendingAction opens the dialog, and pendingSession names the target.
 * Confirming runs the backend call on the IO dispatcher. It then either clears the local session
 * or reloads the list through reloadSessions, which also runs when the screen first appears. The
 * loading flag disables both dialog buttons and blocks dismissal while a request runs.
 */
package app.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.ActiveSession
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.DevicesFetcher
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.SessionListContent
import com.backend.social.nativeapp.deleteDeviceContinuation
import com.backend.social.nativeapp.logoutAllCoroutine
import com.backend.social.nativeapp.localizedString
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The sessions and devices screen (ScreenActionLambda kinds 1 and 2). */
object SessionScreens {
    /**
     * Every signed-in session of the account (GET /get-connected-devices), as SessionListContent
     * draws them. A device card's revoke or the "log out all devices" button marks the action; its
     * dialog asks for the account password and, when 2FA is on, a code (POST /delete-device, POST
     * /logout-all); ending this device's own session clears the local one.
     */
    @JvmStatic
    @Composable
    fun showSessions(api: BackendClient) {
        // This scope is cancelled when the screen leaves composition, and a confirm request still
        // running is cancelled with it.
        val scope = rememberCoroutineScope()
        // SessionListContent's states, in its order: the password and code typed in the dialog,
        // the error and status lines, the loading flag, the sessions, the list's open flag, the
        // pending action and the session it targets.
        val password = remember { mutableStateOf<Any?>("") }
        // These Any?-typed states are read back below with `as String` casts, so anything stored
        // in them must be a String or the reads throw.
        val code = remember { mutableStateOf<Any?>("") }
        val errorText = remember { mutableStateOf<Any?>("") }
        val statusText = remember { mutableStateOf<Any?>("") }
        // Starts true, so the first frame already shows loading before the LaunchedEffect fetch
        // begins.
        val loading = remember { mutableStateOf(true) }
        val devices = remember { mutableStateOf<List<ActiveSession>>(emptyList()) }
        val listOpen = remember { mutableStateOf<Any?>(true) }
        // An empty string means no dialog; "revoke" picks the single-session path, and any other
        // non-empty value picks log-out-all.
        val pendingAction = remember { mutableStateOf<Any?>("") }
        val pendingSession = remember { mutableStateOf<Any?>("") }
        // Keyed on [api]: the load runs once per client, and a different client cancels the
        // running load and starts a new one.
        LaunchedEffect(api) { reloadSessions(api, devices, loading, errorText) }
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(localizedString("mobile_sessions_title", "Sessions et appareils"), color = NativeColors.textPrimary, fontSize = 18.sp)
            // SessionListContent returns a composable lambda, which the trailing call invokes at
            // once in this column.
            SessionListContent(password, code, errorText, statusText, loading, devices, listOpen, pendingAction, pendingSession)()
            val error = errorText.value as String
            // An error hides the status: with errorText "Mot de passe incorrect" and statusText
            // "Appareil déconnecté.", only the error is shown, in the error colour.
            val status = error.ifBlank { statusText.value as String }
            if (status.isNotBlank()) {
                Text(status, color = if (error.isNotBlank()) NativeColors.errorText else NativeColors.textSecondary, fontSize = 13.sp)
            }
        }
        val action = pendingAction.value as String
        // With no pending action the function returns here, so no dialog is composed.
        if (action.isEmpty()) return
        // Tapping outside or pressing back closes the dialog only while no request is running.
        AlertDialog(
            onDismissRequest = { if (!loading.value) pendingAction.value = "" },
            title = {
                Text(
                    if (action == "revoke") localizedString("mobile_device_revoke_title", "D\u00e9connecter cet appareil ?")
                    else localizedString("mobile_logout_all_devices", "D\u00e9connecter tous les appareils")
                )
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = password.value as String,
                        onValueChange = { password.value = it },
                        label = { Text(localizedString("password_label", "Mot de passe")) },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                    )
                    // The code is optional; a blank field is sent as an empty string.
                    OutlinedTextField(
                        value = code.value as String,
                        onValueChange = { code.value = it },
                        label = { Text(localizedString("mobile_2fa_code_optional", "Code 2FA (si activ\u00e9e)")) },
                        singleLine = true,
                    )
                }
            },
            confirmButton = {
                TextButton(
                    enabled = !loading.value,
                    onClick = {
                        scope.launch {
                            // Set before the call so both buttons are disabled and dismissal is
                            // blocked until the finally block.
                            loading.value = true
                            try {
                                // Revoking this device's own session, or every session, ends the local one too.
                                val ended = withContext(Dispatchers.IO) {
                                    // For a revoke, whether the local session ends is whatever
                                    // deleteDeviceContinuation returns.
                                    if (action == "revoke") {
                                        deleteDeviceContinuation(api, pendingSession.value as String, password.value as String, code.value as String)
                                    } else {
                                        logoutAllCoroutine(api, password.value as String, code.value as String)
                                        true
                                    }
                                }
                                // Cleared only after success. A failure leaves the dialog open
                                // with the typed values, ready for a retry.
                                pendingAction.value = ""
                                statusText.value = "Appareil d\u00e9connect\u00e9."
                                // reloadSessions sets loading itself, and the finally block below
                                // resets it again.
                                if (ended) api.clearSession() else reloadSessions(api, devices, loading, errorText)
                            } catch (e: CancellationException) {
                                // Rethrown so a cancelled request is not shown as an error
                                // message.
                                throw e
                            } catch (e: Exception) {
                                // Falls back to a fixed text when the exception has no message;
                                // the dialog stays open.
                                errorText.value = e.message ?: "Action de s\u00e9curit\u00e9 impossible"
                            } finally {
                                // Runs on success, failure and cancellation alike, so the buttons
                                // are never left disabled.
                                loading.value = false
                            }
                        }
                    },
                ) {
                    Text(localizedString("mobile_device_revoke", "D\u00e9connecter"), color = NativeColors.errorText)
                }
            },
            dismissButton = {
                TextButton(enabled = !loading.value, onClick = { pendingAction.value = "" }) {
                    Text(localizedString("cancel", "Annuler"))
                }
            },
        )
    }

    /** Loads the session list; a failure keeps the previous list and shows the message. */
    private suspend fun reloadSessions(
        api: BackendClient,
        devices: MutableState<List<ActiveSession>>,
        loading: MutableState<Boolean>,
        errorText: MutableState<Any?>,
    ) {
        // Shows loading while the fetch runs; the caller's initial true makes this redundant only
        // on the first load.
        loading.value = true
        try {
            devices.value = withContext(Dispatchers.IO) { DevicesFetcher(api).fetch() }
            // Clears a stale error once a fetch succeeds.
            errorText.value = ""
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the coroutine instead of becoming an error text.
            throw e
        } catch (e: Exception) {
            errorText.value = e.message ?: "Impossible de charger les appareils"
        } finally {
            loading.value = false
        }
    }
}
