/*
 * Shows a hint for five seconds when the captured input has non-blank text, then hides it; blank
 * input just keeps the hint hidden.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BlankInputHintUpdater(
    private val input: String,
    private val showHint: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        showHint.value = !input.isBlank()
        if (showHint.value) {
            delay(5000L)
            showHint.value = false
        }
    }
}
