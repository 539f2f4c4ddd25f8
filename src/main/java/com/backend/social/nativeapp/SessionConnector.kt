/*
 * Drives a match wait. run loads an initial status, then loops and reports each state through the
 * constructor callbacks. A failed load or NoMatchStatus ends with onError followed by onFinished.
 * MatchedStatus sets isConnected, records the lowercased contact in SeenMessageIds.seenIds,
 * vibrates and calls onConnected, and never calls onFinished.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend
import kotlinx.coroutines.delay
import java.util.Locale

class SessionConnector(
    private val onError: (String) -> Unit,
    private val errorMessage: String,
    private val onFinished: () -> Unit,
    private val client: BackendClient,
    private val onReady: VibrationHelper,
    private val onConnected: (String) -> Unit,
    private val isConnected: MutableState<Boolean>,
    private val events: MutableIntState,
) {

    // Polls the match status every two seconds until a match is found or none is available.
    suspend fun run() {
        val initial = runCatchingSuspend { initialLoad(client) }
        val failure = initial.exceptionOrNull()
        if (failure != null) {
            // If the exception has no message, the fixed fallback text is shown instead.
            onError(failure.message ?: "Serveur indisponible")
            onFinished()
            return
        }

        var current = initial.getOrThrow()
        while (true) {
            when (val status = current) {
                is MatchedStatus -> {
                    isConnected.value = true
                    SeenMessageIds.seenIds.add(status.contact.lowercase(Locale.ROOT))
                    onReady.vibrateClick()
                    onConnected(status.contact)
                    return
                }
                NoMatchStatus -> {
                    onError(errorMessage)
                    onFinished()
                    return
                }
                MatchStatusUnknown -> {
                    current = runCatchingSuspend { clearSession(client) }.getOrNull() ?: MatchStatusUnknown
                }
                is WaitingStatus -> events.intValue = status.waiting
            }
            // If clearSession returned MatchedStatus, the loop skips the delay and handles the
            // match on its next pass.
            if (current !is MatchedStatus) {
                delay(2000L)
                // A failed poll keeps the previous status, so a waiting count is published again
                // and an unknown status retries clearSession.
                current = runCatchingSuspend { loadProfile(client) }.getOrNull() ?: current
            }
        }
    }
}
