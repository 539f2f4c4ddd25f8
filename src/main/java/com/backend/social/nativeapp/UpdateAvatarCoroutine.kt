/*
 * Uploads a new avatar or banner picture and reports the outcome both in a status map under the
 * key "profile" and in a snackbar. GroupMemberAction is the entry point: it marks "profile" as
 * pending, then launches a coroutine in the given scope. For kind 0, that coroutine is
 * updateAvatarCoroutine, which on success replaces the account state with the returned account.
 * Every step writes the same "profile" key, so the latest step's entry is the one that remains.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import app.auth.runCatchingSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun updateAvatarCoroutine(
    api: BackendClient,
    avatar: String,
    snackbar: SnackbarHostState,
    successMessage: String,
    profileState: MutableState<NativeAccount>,
    statusState: MutableState<Map<String, StatusEntry>>
) {
    // The outcome is held as a result, so exactly one of the two branches below runs: success has
    // no exception and failure has no value.
    val result = runCatchingSuspend { api.updateAvatar(avatar) }
    if (result.isSuccess) {
        profileState.value = result.getOrThrow()
        putMapEntry(statusState, "profile", StatusKind.Success, "Photo de profil mise \u00e0 jour.")
        // showSnackbar suspends until the snackbar is dismissed or times out, so the coroutine
        // finishes only after that.
        snackbar.showSnackbar(successMessage)
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        // A failure without a message falls back to the generic avatar text, which both the status
        // entry and the snackbar then show.
        val message = error.message ?: "Impossible de mettre \u00e0 jour la photo de profil."
        putMapEntry(statusState, "profile", StatusKind.Error, message)
        snackbar.showSnackbar(message)
    }
}

/**
 * Settings › Profile's picked image, as the main shell hands it to settingsContent: kind 0 saves
 * it as the avatar (onAvatarSave), kind 1 as the banner (onBannerSave). The "profile" entry shows
 * the upload as pending until the coroutine reports the outcome.
 */
class GroupMemberAction(
    private val scope: CoroutineScope,
    private val feedbackState: MutableState<Map<*, *>>,
    private val client: BackendClient,
    private val snackbar: SnackbarHostState,
    private val successMessage: String,
    private val account: MutableState<NativeAccount>,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(image: Any?) {
        // The map arrives with star types and is cast to String keys and ActionFeedback values;
        // the cast is not checked at run time.
        val feedback = feedbackState as MutableState<Map<String, ActionFeedback>>
        // Kind 0 is the avatar; every other kind takes the banner path.
        if (kind == 0) {
            putMapEntry(feedback, "profile", RequestState.Pending, "Envoi de la photo de profil\u2026")
            // The pending entry is written before launch, so it shows at once. The image is cast
            // to String inside the coroutine, so a non-String value throws there, not in invoke.
            scope.launch { updateAvatarCoroutine(client, image as String, snackbar, successMessage, account, feedback) }
        } else {
            putMapEntry(feedback, "profile", RequestState.Pending, "Envoi de la banni\u00e8re\u2026")
            // The banner upload is an UpdateBannerAction invoked with the launched coroutine's
            // scope.
            scope.launch { UpdateBannerAction(client, image as String, snackbar, successMessage, account, feedback)(this) }
        }
    }
}
