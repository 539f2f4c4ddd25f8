/*
 * Sends a new banner to the backend and records the result under the "profile" entry. On success
 * the returned profile replaces profileState, and on failure the error text is stored. A snackbar
 * follows each state write, because showSnackbar suspends until the snackbar is dismissed.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import app.auth.runCatchingSuspend
import kotlinx.coroutines.CoroutineScope

class UpdateBannerAction(
    private val client: BackendClient,
    private val banner: String,
    private val snackbarHostState: SnackbarHostState,
    private val successMessage: String,
    private val profileState: MutableState<Profile>,
    private val state: MutableState<MessagedState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatchingSuspend {
            client.updateBanner(banner)
        }.onSuccess { profile ->
            profileState.value = profile
            putMapEntry(state, "profile", RequestState.Success, "Bannière mise à jour.")
            snackbarHostState.showSnackbar(successMessage)
        }.onFailure { error ->
            val message = error.message ?: "Impossible de modifier la bannière"
            // An error with no message falls back to the fixed text.
            putMapEntry(state, "profile", RequestState.Error, message)
            snackbarHostState.showSnackbar(message)
        }
    }
}
