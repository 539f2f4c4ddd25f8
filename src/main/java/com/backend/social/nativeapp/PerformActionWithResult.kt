/*
 * Runs two client calls on the same path and reports the outcome through onResult, then calls
 * D2.a7.d with the busy flag and false.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

class PerformActionWithResult(
    private val repository: BackendClient,
    private val path: String,
    private val loadingState: MutableState<Boolean>,
    private val onResult: (ActionFeedback) -> Unit,
    private val successMessage: String,
    private val errorMessage: String,
    private val busyFlag: MutableState<Boolean>
) {
    suspend fun run() {
        // Both calls share one runCatching, so if deleteVoice throws, setPushToken is skipped. The
        // thrown message is reported, or errorMessage when the exception has none.
        runCatching {
            repository.deleteVoice(path)
            repository.setPushToken(path)
        }.fold(
            onSuccess = {
                loadingState.value = true
                onResult(ActionFeedback(RequestState.Success, successMessage))
            },
            onFailure = { error ->
                onResult(ActionFeedback(RequestState.Error, error.message ?: errorMessage))
            }
        )
        // Runs after both success and failure, but not if onResult itself throws.
        D2.a7.d(busyFlag, false)
    }
}
