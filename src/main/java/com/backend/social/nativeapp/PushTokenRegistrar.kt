package com.backend.social.nativeapp

import android.util.Log

internal class PushTokenRegistrar(
    private val apiClient: BackendClient,
    private val pushToken: String?
) {
    /** Register the push token with the native backend and log the outcome. */
    suspend fun register() {
        // Calls run in order; if setPushToken throws, storePushToken is skipped and the failure is
        // only logged, never rethrown.
        runCatching {
            apiClient.setPushToken(pushToken)
            apiClient.storePushToken(pushToken)
        }.onSuccess {
            Log.i("NativePush", "push token registered")
        }.onFailure { error ->
            Log.w("NativePush", "push token registration failed", error)
        }
    }
}
