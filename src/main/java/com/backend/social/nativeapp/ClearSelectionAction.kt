/*
 * Clears the shared selected-message state by writing null through setSelectedMessage, with no
 * arguments needed.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.functional.NullaryFunction

internal class ClearSelectionAction(
    private val selectedMessage: MutableState<NativeGroupMessage?>,
) : NullaryFunction<Unit> {

    override operator fun invoke(
    ) {
        setSelectedMessage(selectedMessage = selectedMessage, value = null)
    }
}
