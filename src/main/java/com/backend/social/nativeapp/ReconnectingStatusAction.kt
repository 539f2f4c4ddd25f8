/*
 * Shows the first-connect text when the retry delay is zero, otherwise the reconnecting text.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

class ReconnectingStatusAction(
    private val retryInMillis: Long,
    private val connection: MutableState<String>,
) {
    suspend operator fun invoke() {
        connection.value = if (retryInMillis == 0L) "Connexion…" else "Reconnexion…"
    }
}
