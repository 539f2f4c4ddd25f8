/*
 * Handles composer text changes: mode 0 passes them to onInputChanged, while any other mode caps
 * the draft at 500 characters, stores it, and reports typing whenever the untruncated input is
 * non-blank.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

internal class ComposerInputListener(
    private val typingIndicator: TypingIndicator,
    private val inputState: MutableState<String>,
    private val mode: Int,
) : (String) -> Any {
    override fun invoke(it: String): Any {
        return when (mode) {
            0 -> {
                onInputChanged(typingIndicator, inputState, it)
            }

            else -> {
                val text = it.take(500)
                inputState.value = text
                typingIndicator.setTyping(!it.isBlank())
            }
        }
    }
}
