/*
 * Saves the account's language setting. The "language" entry of the settings status map is marked
 * pending, then the update is sent on the IO dispatcher. On success the stored account copy and
 * the status entry are updated; on failure the error message is recorded. Either way a snackbar is
 * shown through the given scope, and the result is returned as true or false. UpdateGroupTask
 * exposes this as a suspend function of the language string and discards that result.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun updateLanguageCoroutine(
    value: String,
    apiClient: BackendClient,
    coroutineScope: CoroutineScope,
    settingsStatus: MutableState<Map<String, ActionFeedback>>,
    userProfile: MutableState<NativeAccount>,
    onSaved: SnackbarHostState,
    successMessage: String,
): Boolean {
    // Marked before the request so the pending state stays visible for the whole call.
    putMapEntry(settingsStatus, "language", RequestState.Pending, "Enregistrement de la langue…")
    return try {
        withContext(Dispatchers.IO) { updateAccountLanguage(apiClient, value) }
        // The account is copied only after the update returns without throwing, so the local
        // account never shows a language the request failed to set.
        userProfile.value = userProfile.value.copy(language = value)
        putMapEntry(settingsStatus, "language", RequestState.Success, "Langue du compte mise à jour.")
        // Launched separately because showSnackbar suspends until dismissed; this function returns
        // without waiting for it.
        coroutineScope.launch {
            onSaved.showSnackbar(successMessage)
        }
        true
    } catch (error: CancellationException) {
        // Rethrown so cancellation is not reported as an error; the status entry stays Pending.
        throw error
    } catch (error: Exception) {
        // Used when the exception carries no message.
        val message = error.message ?: "Impossible de modifier la langue"
        putMapEntry(settingsStatus, "language", RequestState.Error, message)
        coroutineScope.launch {
            onSaved.showSnackbar(message)
        }
        false
    }
}

/** The language PUT of UpdateLanguageRequest (its scope argument is unused). */
suspend fun updateAccountLanguage(client: BackendClient, language: String) =
    kotlinx.coroutines.coroutineScope { UpdateLanguageRequest(client, language)(this) }

/** Settings › Language as the main shell hands it to settingsContent (onLanguageChange). */
class UpdateGroupTask(
    private val client: BackendClient,
    private val scope: CoroutineScope,
    private val feedbackState: MutableState<Map<*, *>>,
    private val account: MutableState<NativeAccount>,
    private val snackbar: SnackbarHostState,
    private val successMessage: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (String) -> Unit {
    /**
     * The cast lets a state typed as Map<*, *> be passed where the language status map is
     * expected; the Boolean result is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(language: String) {
        updateLanguageCoroutine(
            language, client, scope, feedbackState as MutableState<Map<String, ActionFeedback>>,
            account, snackbar, successMessage,
        )
    }
}
