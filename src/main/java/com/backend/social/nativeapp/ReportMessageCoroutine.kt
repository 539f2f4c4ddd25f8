/*
 * Calls ProcessChatMessage for the message while isReporting is true. It reports either outcome as
 * text through onError and resets both flags afterwards.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/**
 * Reports a chat message and shows the outcome through [onError].
 */
class ReportMessageCoroutine(
    private val isReporting: MutableState<Boolean>,
    private val repository: BackendClient,
    private val message: NativeChatMessage,
    private val onError: (String) -> Unit,
    private val onSuccess: () -> Unit,
    private val isDone: MutableState<Boolean>
) {
    suspend fun invoke() {
        isReporting.value = true

        runCatchingSuspend { ProcessChatMessage(repository, message)() }
            .onSuccess {
                // The success notice also goes through onError, before onSuccess runs.
                onError("Signalement envoyé à l’équipe de modération.")
                onSuccess()
            }
            .onFailure { error ->
                onError(error.message ?: "Impossible de signaler ce message.")
            }

        isReporting.value = false
        isDone.value = false
    }
}
