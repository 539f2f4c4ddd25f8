/*
 * Draws the list item shown when the group has no messages: a message skeleton until history has
 * loaded, then an info card inviting the first message in the group's current name.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.auth.MessageSkeleton
import app.auth.showInfoCard
import app.functional.TernaryFunction

internal class EmptyHistoryItem(
    private val historyLoaded: MutableState<Boolean>,
    private val groupName: MutableState<String>,
) : TernaryFunction<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(
        `item`: LazyItemScope,
        composer: Composer,
        index: Int,
    ) = P.n3.compose(composer) {
        // Both flags are read during composition, so the item switches from skeleton to card once
        // historyLoaded turns true.
        if (
            historyLoaded.value
        ) {
            showInfoCard(
                title = "Groupe vide",
                text = "Écris le premier message dans ${groupName.value}.",
            )
        } else {
            MessageSkeleton()
        }
    }

}
