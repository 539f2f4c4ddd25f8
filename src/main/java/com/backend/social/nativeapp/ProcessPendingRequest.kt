package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState

internal class ProcessPendingRequest(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) {
    /** Show the message in the snackbar host. */
    suspend fun run() {
        // Suspends until the snackbar is dismissed or its action is performed.
        snackbarHostState.showSnackbar(message)
    }
}
