/*
 * Loads the founder status through LoadDataCoroutine wrapped in runCatchingSuspend and either
 * publishes it into shellState or reports the failure. On success only shellState changes.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadDataCoroutine2(
    private val repository: BackendClient,
    private val shellState: MutableState<FounderStatus>,
    private val silentRefresh: Boolean,
    private val setErrorMessage: (String) -> Unit,
    private val setLoading: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatchingSuspend(LoadDataCoroutine(repository))
            .onSuccess { payload ->
                shellState.value = payload
            }
            .onFailure { error ->
                if (!silentRefresh) {
                    setErrorMessage(error.message ?: "Serveur indisponible")
                }
                setLoading()
            }
    }
}
