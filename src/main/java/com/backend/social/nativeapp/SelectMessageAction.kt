/*
 * Stores its message in the shared selectedMessage state, which ClearSelectionAction and the
 * delete and reply-and-clear actions reset to null.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.functional.NullaryFunction

internal class SelectMessageAction(
    private val message: NativeGroupMessage,
    private val selectedMessage: MutableState<NativeGroupMessage?>,
) : NullaryFunction<Unit> {

    override operator fun invoke(
    ) {
        setSelectedMessage(selectedMessage = selectedMessage, value = message)
    }
}
