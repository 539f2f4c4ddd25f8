/*
 * Makes the selected message the reply target and then clears the selection, both through the
 * shared state setters, so one invocation both answers and dismisses.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.functional.NullaryFunction

internal class ReplyAndClearAction(
    private val selected: NativeGroupMessage,
    private val replyTarget: MutableState<NativeGroupMessage?>,
    private val selectedMessage: MutableState<NativeGroupMessage?>,
) : NullaryFunction<Unit> {

    override operator fun invoke(
    ) {
        setReplyTarget(replyTarget = replyTarget, value = selected)
        setSelectedMessage(selectedMessage = selectedMessage, value = null)
    }
}
