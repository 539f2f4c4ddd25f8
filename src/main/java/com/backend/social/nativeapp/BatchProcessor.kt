/*
 * Drains a channel of strings into a snackbar host, one message at a time, and returns once the
 * channel is closed and empty.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.channels.ReceiveChannel

internal class BatchProcessor(
    private val source: ReceiveChannel<String>,
    private val processor: SnackbarHostState,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Shows each received message in turn
        for (item in source) {
            // showSnackbar suspends until the snackbar is dismissed, so the next message is not
            // taken from the channel until the current one is gone.
            processor.showSnackbar(item)
        }
    }
}
