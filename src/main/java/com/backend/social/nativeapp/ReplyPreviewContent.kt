/*
 * Renders a cancellable bar previewing the message being replied to; clearing it sets the shared
 * reply target to null.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.auth.ReplyCancelBar

class ReplyPreviewContent(
    private val target: NativeGroupMessage,
    private val account: NativeAccount,
    private val replyTarget: MutableState<NativeGroupMessage?>,
) {
    @Composable
    operator fun invoke() {
        // The label inserts the sender's name, or the translated "Vous" when the sender matches
        // the account username ignoring case; blank text falls back to a voice-message label.
        ReplyCancelBar(
            label = Translations.translateWithFallback("reply_preview_label", "Réponse à {name}")
                .replace("{name}", if (target.sender.equals(account.username, ignoreCase = true)) Translations.translate("Vous") else target.sender),
            text = target.text.ifBlank { "Message vocal" },
            onClear = { replyTarget.value = null },
        )
    }
}
