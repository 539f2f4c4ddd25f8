/*
 * Runs a suspend action through runCatchingSuspend and reports the outcome: on success a short
 * vibration plus the success message, on failure a long vibration plus the error text.
 */
package com.backend.social.nativeapp

import common.runCatchingSuspend
import kotlinx.coroutines.CoroutineScope

class SafeActionRunner(
    private val block: suspend () -> Unit,
    private val callbacks: VibrationHelper,
    private val onResult: (String) -> Unit,
    private val successMessage: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatchingSuspend(SuspendBlockRunner(block))
        if (result.isSuccess) {
            callbacks.vibrateClick()
            onResult.invoke(successMessage)
        }
        result.exceptionOrNull()?.let { throwable ->
            callbacks.vibrateLong()
            // An exception without a message falls back to a fixed default text.
            onResult.invoke(throwable.message ?: "Action impossible sur cette discussion.")
        }
    }
}
