package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun loadDevices(
    client: ApiClient,
    devicesState: MutableState<List<JSONObject>>,
    loadingState: MutableState<Boolean>,
    error: MutableState<ActionFeedback>,
    onError: (String) -> Unit,
) {
    // Loading is cleared after both success and failure. A failure leaves the previous device list
    // in place.
    loadingState.value = true
    suspendRunCatching { fetchDevices(client) }
        .onSuccess { devicesState.value = it }
        .onFailure {
            // Uses a fixed message when the exception has none.
            val msg = it.message ?: "Impossible de charger les appareils"
            error.value = ActionFeedback(RequestState.Error, msg)
            onError(msg)
        }
    loadingState.value = false
}

// a16: the list loadDevices stores: the objects of GET /get-connected-devices (at most 40).
internal suspend fun fetchDevices(client: ApiClient): List<JSONObject> = withContext(Dispatchers.IO) {
    val response = client.requestWithRefresh("GET", "/get-connected-devices", null)
    client.throwOnError(response)
    val array = org.json.JSONArray(response.body)
    (0 until minOf(array.length(), 40)).mapNotNull { array.optJSONObject(it) }
}
