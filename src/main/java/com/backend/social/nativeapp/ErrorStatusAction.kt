/*
 * Marks the shared connection label offline, then passes the stored message to the error callback.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

class ErrorStatusAction(
    private val onError: (String) -> Unit,
    private val message: String,
    private val connection: MutableState<String>,
) {
    suspend operator fun invoke() {
        connection.value = "Hors ligne"
        onError(message)
    }
}
