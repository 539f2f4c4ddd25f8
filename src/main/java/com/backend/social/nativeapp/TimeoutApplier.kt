package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend

private class TimeoutApplier(
    private val loadingState: MutableState<Boolean>,
    private val client: BackendClient,
    private val message: NativeChatMessage,
    private val timeoutMinutes: Int,
    private val onLog: (String) -> Unit,
    private val targetName: String,
    private val onDone: () -> Unit,
    private val pendingState: MutableState<Pair<String, Int>?>) {
    suspend operator fun invoke() {
        // Failures are caught, so loading is always reset and the pending entry always cleared.
        loadingState.value = true
        runCatchingSuspend { BlockSenderJob(client, message, timeoutMinutes)() }
            .onSuccess {
                onLog("Timeout appliqué à ${message.sender} pour $targetName.")
                // onDone runs only on success. A failure is only logged.
                onDone()
            }
            .onFailure { error ->
                onLog(error.message ?: "Impossible d’appliquer le timeout.")
            }
        loadingState.value = false
        pendingState.value = null
    }

}
