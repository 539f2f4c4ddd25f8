/*
 * Sets the given message as the reply target and leaves the selection as it is, unlike
 * ReplyAndClearAction, which also clears it.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.functional.NullaryFunction

internal class ReplyMessageAction(
    private val message: NativeGroupMessage,
    private val replyTarget: MutableState<NativeGroupMessage?>,
) : NullaryFunction<Unit> {

    override operator fun invoke(
    ) {
        setReplyTarget(replyTarget = replyTarget, value = message)
    }
}
