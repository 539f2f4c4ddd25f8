package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.auth.putMapEntry
import app.auth.runCatchingSuspend

internal suspend fun updateAvatarCoroutine(
    api: BackendClient,
    avatar: String,
    snackbar: SnackbarHostState,
    successMessage: String,
    profileState: MutableState<AccountProfile?>,
    statusState: MutableState<Map<String, StatusEntry>>
) {
    val result = runCatchingSuspend { api.updateAvatar(avatar) }
    if (result.isSuccess) {
        // getOrThrow cannot throw here because isSuccess was checked.
        profileState.value = result.getOrThrow()
        // Success and error both write the "profile" key, so the latest outcome replaces the
        // previous status.
        putMapEntry(statusState, "profile", StatusKind.Success, "Photo de profil mise \u00e0 jour.")
        snackbar.showSnackbar(successMessage)
    }
    // A Result holds either a value or an error, so only one of the two branches runs.
    val error = result.exceptionOrNull()
    if (error != null) {
        val message = error.message ?: "Impossible de mettre \u00e0 jour la photo de profil."
        putMapEntry(statusState, "profile", StatusKind.Error, message)
        snackbar.showSnackbar(message)
    }
}
