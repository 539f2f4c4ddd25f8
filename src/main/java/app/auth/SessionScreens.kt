package app.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.ActionFeedback
import com.backend.social.nativeapp.ActiveSession
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.DevicesFetcher
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.RequestState
import com.backend.social.nativeapp.deleteDeviceContinuation
import com.backend.social.nativeapp.localizedString
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The sessions and devices screen (ScreenActionLambda kinds 1 and 2). */
object SessionScreens {
    /**
     * Every signed-in session of the account (GET /get-connected-devices). Another session is
     * ended with the account password and, when 2FA is on, a code (POST /delete-device); ending
     * this device's own session clears the local one.
     */
    @JvmStatic
    @Composable
    fun showSessions(api: BackendClient) {
        val scope = rememberCoroutineScope()
        val devices = remember { mutableStateOf<List<ActiveSession>>(emptyList()) }
        val loading = remember { mutableStateOf(true) }
        val busy = remember { mutableStateOf(false) }
        val feedback = remember { mutableStateOf<ActionFeedback?>(null) }
        val revokeTarget = remember { mutableStateOf<ActiveSession?>(null) }
        val password = remember { mutableStateOf("") }
        val code = remember { mutableStateOf("") }
        LaunchedEffect(api) { reloadSessions(api, devices, loading, feedback) }
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(localizedString("mobile_sessions_title", "Sessions et appareils"), color = NativeColors.textPrimary, fontSize = 18.sp)
            if (loading.value) {
                CircularProgressIndicator(color = NativeColors.accent)
            } else if (devices.value.isEmpty()) {
                Text(localizedString("mobile_no_active_sessions", "Aucune session active pour le moment."), color = NativeColors.textMuted, fontSize = 13.sp)
            }
            devices.value.forEach { device ->
                Card(shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = NativeColors.cardSurface)) {
                    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            val current = if (device.isCurrent) localizedString("mobile_device_current_suffix", " \u00b7 Actuel") else ""
                            Text(device.userAgent.ifBlank { localizedString("device_unknown", "Appareil inconnu") }.take(80) + current, color = NativeColors.textPrimary, fontSize = 13.sp)
                            Text(
                                listOf(device.ip, device.lastActive.ifBlank { device.createdAt }.replace('T', ' ').take(19)).filter { it.isNotBlank() }.joinToString(" \u00b7 "),
                                color = NativeColors.textMuted,
                                fontSize = 12.sp,
                            )
                        }
                        if (!device.isCurrent) {
                            TextButton(
                                enabled = !busy.value,
                                onClick = {
                                    password.value = ""
                                    code.value = ""
                                    revokeTarget.value = device
                                },
                            ) {
                                Text(localizedString("mobile_device_revoke", "D\u00e9connecter"), color = NativeColors.errorText)
                            }
                        }
                    }
                }
            }
            feedback.value?.let {
                Text(it.message, color = if (it.state == RequestState.Error) NativeColors.errorText else NativeColors.textSecondary, fontSize = 13.sp)
            }
        }
        val target = revokeTarget.value ?: return
        AlertDialog(
            onDismissRequest = { if (!busy.value) revokeTarget.value = null },
            title = { Text(localizedString("mobile_device_revoke_title", "D\u00e9connecter cet appareil ?")) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = password.value,
                        onValueChange = { password.value = it },
                        label = { Text(localizedString("password_label", "Mot de passe")) },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = code.value,
                        onValueChange = { code.value = it },
                        label = { Text(localizedString("mobile_2fa_code_optional", "Code 2FA (si activ\u00e9e)")) },
                        singleLine = true,
                    )
                }
            },
            confirmButton = {
                TextButton(
                    enabled = !busy.value,
                    onClick = {
                        scope.launch {
                            busy.value = true
                            try {
                                val current = withContext(Dispatchers.IO) { deleteDeviceContinuation(api, target.id, password.value, code.value) }
                                revokeTarget.value = null
                                feedback.value = ActionFeedback(RequestState.Success, "Appareil d\u00e9connect\u00e9.")
                                // Ending this device's own session signs it out here too.
                                if (current) api.clearSession() else reloadSessions(api, devices, loading, feedback)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                feedback.value = ActionFeedback(RequestState.Error, e.message ?: "Action de s\u00e9curit\u00e9 impossible")
                            } finally {
                                busy.value = false
                            }
                        }
                    },
                ) {
                    Text(localizedString("mobile_device_revoke", "D\u00e9connecter"), color = NativeColors.errorText)
                }
            },
            dismissButton = {
                TextButton(enabled = !busy.value, onClick = { revokeTarget.value = null }) {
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
        feedback: MutableState<ActionFeedback?>,
    ) {
        loading.value = true
        try {
            devices.value = withContext(Dispatchers.IO) { DevicesFetcher(api).fetch() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            feedback.value = ActionFeedback(RequestState.Error, e.message ?: "Impossible de charger les appareils")
        } finally {
            loading.value = false
        }
    }
}
