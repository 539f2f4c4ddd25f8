package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

internal suspend fun fetchStateCoroutine(api: BackendClient, state: MutableState<LoadState>) {
    state.value = LoadState.Loading
    state.value = try {
        LoadState.Ready(api.fetchContacts())
    } catch (error: NativeAppException) {
        // A server error with blank session cookies yields Connected rather than Failure; other
        // server errors show their message.
        if (api.getSessionCookies().isBlank()) LoadState.Connected else LoadState.Failure(error.message ?: "Erreur serveur")
    } catch (error: Exception) {
        LoadState.Failure(error.message ?: "Erreur inattendue")
    }
}
