package com.backend.social.nativeapp

import components.SocialFeedCards
import components.SocialFeedEntries
import widgets.ChatComposerControls
import widgets.ChatMessageRows
import widgets.StatusBarViews
import androidx.compose.runtime.Composer

/**
 * One class serves many call sites: kind picks the branch, and any kind outside 0 to 12 falls to
 * the last one.
 */
class ComposeActionLambda(
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The first argument is dropped; only kind is kept.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(composer: Any?, value: Any?): Any? {
        return when (kind) {
            0 -> ChatPickerControls.LoadingIndicator(composer as Composer, T.d_2.X(1))
            1 -> SocialFeedCards.MessageSkeleton(composer as Composer, T.d_2.X(1))
            2 -> ChatNavigationNodes.runContextEffect(composer as Composer, T.d_2.X(1))
            3 -> ChatNavigationNodes.showAnimatedVisibility(composer as Composer, T.d_2.X(1))
            4, 5 -> ChatNavigationNodes.showGameState(composer as Composer, T.d_2.X(1))
            // Kind 6 reads the first argument as an Int, not a composer, and the second as the
            // message.
            6 -> messageKey(composer as Int, value as NativeGroupMessage)
            7 -> SocialFeedEntries.Separator(composer as Composer, T.d_2.X(1))
            // Kinds 8 and 9 ignore the first argument and return only the message's server id.
            8 -> (value as NativePrivateMessage).serverMessageId
            9 -> (value as NativeChatMessage).serverMessageId
            10 -> ChatMessageRows.drawSeparator(composer as Composer, T.d_2.X(1))
            11, 12 -> StatusBarViews.ReaderStatusBar(composer as Composer, T.d_2.X(1))
            else -> ChatComposerControls.TypingDots(composer as Composer, T.d_2.X(1))
        }
    }
}
