/*
 * Suspends while P.M2_2.b runs with the snackbar host state and the key.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState

class SubmitRequestJob(
    private val store: SnackbarHostState,
    private val key: String
) {
    suspend fun run() {
        P.M2_2.b(store, key)
    }
}
