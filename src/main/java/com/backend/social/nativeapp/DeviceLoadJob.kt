/*
 * Fills a Compose state with the connected sessions that DevicesFetcher reads. A loading flag is
 * set around the fetch, and a failure is reported both as an error feedback state and through the
 * onError callback.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

internal suspend fun loadDevices(
    client: ApiClient,
    devicesState: MutableState<List<ActiveSession>>,
    loadingState: MutableState<Boolean>,
    error: MutableState<ActionFeedback>,
    onError: (String) -> Unit,
) {
    loadingState.value = true
    suspendRunCatching { fetchDevices(client) }
        .onSuccess { devicesState.value = it }
        .onFailure {
            // A failure with no message falls back to a fixed French text, so the feedback and the
            // callback always get a non-null message.
            val msg = it.message ?: "Impossible de charger les appareils"
            error.value = ActionFeedback(RequestState.Error, msg)
            onError(msg)
        }
    // The flag is reset after success and after a caught failure alike.
    loadingState.value = false
}

// The list loadDevices stores: the sessions of GET /get-connected-devices as DevicesFetcher reads them.
internal suspend fun fetchDevices(client: ApiClient): List<ActiveSession> = DevicesFetcher(client).fetch()
