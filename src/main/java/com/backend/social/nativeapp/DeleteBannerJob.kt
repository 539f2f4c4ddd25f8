/*
 * Removes the profile banner as a coroutine block. It calls the backend through DeleteBannerCall,
 * then reports the result in two places: the shared status map under the "profile" key and a
 * snackbar. On success, the account returned by the call replaces the one in bannerState, so
 * anything reading that state sees the updated account.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import app.auth.runCatchingSuspend
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class DeleteBannerJob(
    private val api: BackendClient,
    private val snackbarHostState: SnackbarHostState,
    private val successMessage: String,
    private val bannerState: MutableState<NativeAccount?>,
    private val statusState: MutableState<Map<String, ActionFeedback>>,
) : suspend (CoroutineScope) -> Unit {

    /** The Java callers' form, with the decompiled trailing continuation (always null). */
    constructor(
        api: BackendClient, snackbarHostState: SnackbarHostState, successMessage: String,
        bannerState: MutableState<NativeAccount?>, statusState: MutableState<Map<String, ActionFeedback>>,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    ) : this(api, snackbarHostState, successMessage, bannerState, statusState)

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatchingSuspend(DeleteBannerCall(api))
        if (result.isSuccess) {
            // The states are written before the snackbar because showSnackbar suspends until the
            // snackbar is dismissed, and the screen would show the old account until then.
            bannerState.value = result.getOrThrow()
            putMapEntry(statusState, "profile", RequestState.Success, "Bannière supprimée.")
            snackbarHostState.showSnackbar(successMessage)
        }
        // A failed result leaves bannerState unchanged. An error with no message falls back to a
        // fixed text, which is used for both the status entry and the snackbar.
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = error.message ?: "Impossible de supprimer la bannière"
            putMapEntry(statusState, "profile", RequestState.Error, message)
            snackbarHostState.showSnackbar(message)
        }
    }
}

/** NativeGroupContent's name for ProfileActionRunner mode 1 (Settings › Profile: remove the banner). */
typealias GroupRefreshAction = ProfileActionRunner
