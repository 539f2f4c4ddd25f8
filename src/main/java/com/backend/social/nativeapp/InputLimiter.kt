/*
 * Writes input into one shared state after trimming it by a rule picked with inputType. Type 0
 * keeps digits and caps them at 6, type 1 turns line breaks into spaces and caps at 32, types 2
 * and 3 cap at 120 and 48, type 4 stores a Boolean, and any other type caps at 30.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

class InputLimiter(
    private val state: MutableState<Any>,
    private val inputType: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (inputType) {
            0 -> {
                // Example: "12-34 5678" is filtered to "12345678", and take(6) then gives
                // "123456".
                val filteredText = (p1 as String).filter { it.isDigit() }
                state.value = filteredText.take(6)
            }
            1 -> {
                val filteredText = (p1 as String).replace("\n", " ")
                state.value = filteredText.take(32)
            }
            2 -> state.value = (p1 as String).take(120)
            3 -> state.value = (p1 as String).take(48)
            4 -> state.value = p1 as Boolean
            else -> state.value = (p1 as String).take(30)
        }
    }
}
