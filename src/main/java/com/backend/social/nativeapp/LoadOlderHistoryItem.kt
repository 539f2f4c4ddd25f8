/*
 * Draws the list item that fetches older group messages, and holds a static entry point to the
 * same fetch. While loadingOlderHistory is true the item shows a small red progress ring.
 * Otherwise it shows a text button whose click handler is built by NativeGroupActionLambda from
 * the item's state and dependencies. The companion's loadOlderHistory passes every argument
 * unchanged to loadOlderGroupMessages. The loading flag, the more-history flag, the cursor and the
 * message list are therefore state holders shared with the loader rather than copies.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.functional.TernaryFunction
import app.functional.UnaryFunction
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values all feed the click handler, and loadingOlderHistory also chooses which of
 * the two views is drawn.
 */
internal class LoadOlderHistoryItem(
    private val loadingOlderHistory: MutableState<Boolean>,
    private val hasMoreHistory: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val api: BackendClient,
    private val groupId: String,
    private val nextHistoryCursor: MutableState<String?>,
    private val messages: MessageList,
    private val onError: UnaryFunction<String, Unit>,
    private val loadOlderHistoryErrorMessage: String,
) : TernaryFunction<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(
        `item`: LazyItemScope,
        composer: Composer,
        index: Int,
    ) = P.n3.compose(composer) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Reading the flag during composition makes the item recompose when loading starts or
            // ends, which swaps the ring and the button.
            if (
                isLoadingOlderHistory(loadingOlderHistory = loadingOlderHistory)
            ) {
                CircularProgress.show(
                    modifier = Modifier.size(20.dp),
                    color = NativeColors.paletteRed1,
                    strokeWidth = 2.dp,
                )
            } else {
                // All nine inputs are remember keys, so one handler is kept across recompositions
                // and a new one is built only when an input compares unequal to its previous
                // value.
                val loadOlderHistory = androidx.compose.runtime.remember(
                    loadingOlderHistory,
                    hasMoreHistory,
                    scope,
                    api,
                    groupId,
                    nextHistoryCursor,
                    messages,
                    onError,
                    loadOlderHistoryErrorMessage,
                ) {
                    // The argument order here differs from the constructor's: scope comes first,
                    // followed by the two flags.
                    NativeGroupActionLambda(scope, loadingOlderHistory, hasMoreHistory, api, groupId, nextHistoryCursor, messages, onError, loadOlderHistoryErrorMessage)
                }
                // MaterialButton calls the remembered handler on click and fills its label from
                // ScreenComposables.loadOlderMessagesButton.
                MaterialButton(
                    onClick = loadOlderHistory,
                    content = ScreenComposables.loadOlderMessagesButton,
                )
            }
        }
    }

    companion object {

        /**
         * JvmStatic makes this a static method of the class for Java callers; it adds no logic
         * beyond forwarding.
         */
        @JvmStatic
        fun loadOlderHistory(
            scope: CoroutineScope,
            loadingOlderHistory: MutableState<Boolean>,
            hasMoreHistory: MutableState<Boolean>,
            api: BackendClient,
            groupId: String,
            nextHistoryCursor: MutableState<String?>,
            messages: MessageList,
            onError: UnaryFunction<String, Unit>,
            loadOlderHistoryErrorMessage: String,
        ) {
            loadOlderGroupMessages(
                scope = scope,
                loadingOlderHistory = loadingOlderHistory,
                hasMoreHistory = hasMoreHistory,
                api = api,
                groupId = groupId,
                nextHistoryCursor = nextHistoryCursor,
                messages = messages,
                onError = onError,
                loadOlderHistoryErrorMessage = loadOlderHistoryErrorMessage,
            )
        }
    }

}

/** The group's messages, oldest first, as the conversation and its loaders share them. */
typealias MessageList = androidx.compose.runtime.snapshots.SnapshotStateList<NativeGroupMessage>

/**
 * Reads the flag directly, so a caller in composition is subscribed to its changes.
 */
private fun isLoadingOlderHistory(loadingOlderHistory: MutableState<Boolean>): Boolean = loadingOlderHistory.value

/** The progress ring of the list's loading items. */
internal object CircularProgress {
    /**
     * Forwards straight to Material 3's CircularProgressIndicator with the given size, color and
     * stroke width.
     */
    @Composable
    fun show(modifier: Modifier, color: androidx.compose.ui.graphics.Color, strokeWidth: androidx.compose.ui.unit.Dp) =
        androidx.compose.material3.CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth)
}

/** A text button whose label is a compiled composable slot (RowScope receiver, composer, changed flags). */
@Composable
private fun MaterialButton(onClick: () -> Any?, content: (Any?, Any?, Any?) -> Any?) =
    androidx.compose.material3.TextButton(onClick = { onClick() }) { content(this, androidx.compose.runtime.currentComposer, 0) }
