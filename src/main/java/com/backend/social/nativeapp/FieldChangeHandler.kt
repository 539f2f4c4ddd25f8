/*
 * Ends text entry on a pick: drops focus, hides the soft keyboard when present, and writes a
 * string into the shared selection state.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Clears focus, hides the keyboard and stores the picked value's text in [selection]. */
internal class FieldChangeHandler(
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val selection: MutableState<String>,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(input: Any) {
        // The kind fixed at construction decides the input's expected type: 0 needs a FieldChoice
        // and stores its name, and any other value needs a String stored as is.
        when (kind) {
            0 -> {
                val choice = input as FieldChoice
                focusManager.clearFocus()
                keyboard?.hide()
                selection.value = choice.name
            }
            else -> {
                val text = input as String
                focusManager.clearFocus()
                keyboard?.hide()
                selection.value = text
            }
        }
    }
}
