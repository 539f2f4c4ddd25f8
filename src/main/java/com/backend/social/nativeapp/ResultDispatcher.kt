/*
 * Runs a suspending body and reports the outcome. On success it gives a click vibration, passes
 * resultValue to onResult and calls onComplete. On failure it gives a long vibration and passes
 * the error message, or errorFallback when there is none, without calling onComplete.
 */
package com.backend.social.nativeapp

import app.auth.runCatchingSuspend

class ResultDispatcher(
    private val body: suspend () -> Unit,
    private val progress: VibrationHelper,
    private val onResult: (String) -> Unit,
    private val resultValue: String,
    private val onComplete: () -> Unit,
    private val errorFallback: String
) {
    suspend operator fun invoke() {
        runCatchingSuspend { body() }
            .onSuccess {
                progress.vibrateClick()
                onResult(resultValue)
                onComplete()
            }
            .onFailure {
                progress.vibrateLong()
                onResult(it.message ?: errorFallback)
            }
    }
}
