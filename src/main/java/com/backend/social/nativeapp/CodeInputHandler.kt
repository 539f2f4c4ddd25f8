/*
 * One callable class that serves two roles, chosen by mode. In mode 0 it filters a typed string
 * into codeState. In any other mode it builds a StateDisposeResult from a DisposableEffectScope
 * over the same two states. The input is cast without a check, so callers must pass a String in
 * mode 0 and a DisposableEffectScope otherwise.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import effects.StateDisposeResult

class CodeInputHandler(
    private val codeState: MutableState<String>,
    private val validState: MutableState<Boolean>,
    private val mode: Int,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        return when (mode) {
            // Keeps only the first six digits of the typed code
            0 -> {
                val raw = input as String
                val digits = StringBuilder()
                for (ch in raw) {
                    if (ch.isDigit()) {
                        digits.append(ch)
                    }
                }
                // Non-digits are dropped before the cut to six, so "12a34-5678" becomes "12345678"
                // and then "123456".
                val sanitized = digits.toString().take(6)
                codeState.value = sanitized
                // Any edit marks the code as not valid.
                validState.value = false
                Unit
            }

            else -> {
                val receiver = input as DisposableEffectScope
                StateDisposeResult(receiver, codeState, validState)
            }
        }
    }
}
