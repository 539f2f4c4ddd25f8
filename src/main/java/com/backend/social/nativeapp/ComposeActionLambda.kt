/*
 * Bundles many small callbacks into one two-argument function object, where the kind set at
 * construction picks on every call which composable to emit or which value to return. Most kinds
 * cast the first argument to Composer, but kind 6 reads it as an Int and kinds 8 and 9 read only
 * the second argument.
 */
package com.backend.social.nativeapp

import app.chat.ReaderStatusBar
import app.chat.TypingDots
import widgets.ChatMessageRows
import androidx.compose.runtime.Composer

class ComposeActionLambda(
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The first argument is dropped, so ComposeActionLambda(7, 3) behaves exactly like
     * ComposeActionLambda(3).
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(composer: Any?, value: Any?): Any? {
        return when (kind) {
            0 -> P.n3.compose(composer as Composer) { LoadingIndicator() }
            1 -> app.auth.MessageSkeleton(composer as Composer, T.d_2.X(1))
            2 -> P.n3.compose(composer as Composer) { ChatNavigationNodes.runContextEffect() }
            3 -> P.n3.compose(composer as Composer) { ChatNavigationNodes.showAnimatedVisibility() }
            4, 5 -> P.n3.compose(composer as Composer) { ChatNavigationNodes.showGameState() }
            // Here the first argument is an Int, not a Composer, and goes to messageKey together
            // with the group message.
            6 -> messageKey(composer as Int, value as NativeGroupMessage)
            7 -> common.Separator(composer as Composer, T.d_2.X(1))
            // Kinds 8 and 9 ignore the first argument and return the message's server id.
            8 -> (value as NativePrivateMessage).serverMessageId
            9 -> (value as NativeChatMessage).serverMessageId
            10 -> ChatMessageRows.drawSeparator(composer as Composer, T.d_2.X(1))
            // Any kind not matched above, including negative values or values over 12, falls
            // through to TypingDots.
            11, 12 -> P.n3.compose(composer as Composer) { ReaderStatusBar() }
            else -> P.n3.compose(composer as Composer) { TypingDots() }
        }
    }
}
