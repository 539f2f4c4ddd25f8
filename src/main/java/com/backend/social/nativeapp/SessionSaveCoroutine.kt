package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState

/**
 * Shows [key] in the snackbar host.
 */
class SessionSaveCoroutine(
    private val store: SnackbarHostState,
    private val key: String
) {
    suspend operator fun invoke() {
        // showSnackbar suspends until the snackbar is dismissed or its action is taken.
        store.showSnackbar(key)
    }
}
