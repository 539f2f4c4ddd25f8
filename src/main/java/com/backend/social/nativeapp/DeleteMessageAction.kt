/*
 * Asks the group client to delete the selected message by its server id; when the client returns
 * false, it vibrates long and reports a French error string through onError.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.functional.NullaryFunction
import app.functional.UnaryFunction

internal class DeleteMessageAction(
    private val client: NativeGroupClient,
    private val selected: NativeGroupMessage,
    private val haptics: VibrationHelper,
    private val onError: UnaryFunction<String, Unit>,
    private val selectedMessage: MutableState<NativeGroupMessage?>,
) : NullaryFunction<Unit> {

    override operator fun invoke(
    ) {
        if (
            !client.deleteMessage(
                messageId = selected.serverMessageId,
            )
        ) {
            haptics.vibrateLong()
            onError.invoke("Suppression impossible : reconnecte-toi puis réessaie.")
        }
        // Runs whether deletion succeeded or not, so the selection is always closed.
        setSelectedMessage(selectedMessage = selectedMessage, value = null)
    }
}
