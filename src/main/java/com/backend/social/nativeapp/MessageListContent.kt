/*
 * Fills a LazyListScope for the chat. At most one of two cached lambdas from ComposableLambdaCache
 * is handed to y.n_2.a for an empty list. A ChatInputContent lambda is handed over while loading
 * with messages present. Every message is then passed to the scope's o call with a key, a content
 * type and a NativeChatMessageItem lambda. The message item receives all the state holders and
 * callbacks given to this class.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState
import y.o

class MessageListContent(
    private val messages: SnapshotStateList<NativeChatMessage>,
    private val emptyVisible: MutableState<Boolean>,
    private val isLoadingState: MutableState<Boolean>,
    private val listState: PublicTypingState,
    private val replyState: MutableState<Any?>,
    private val highlightState: MutableState<Any?>,
    private val selectionState: MutableState<String>,
    private val callbacks: TypingIndicator,
    private val draftState: MutableState<NativeChatMessage?>,
    private val inputState: MutableState<Boolean>,
    private val typingState: MutableState<Boolean>,
    private val repository: BackendClient,
    private val user: UserProfile,
    private val isMine: Boolean,
    private val theme: VibrationHelper,
    private val onOpen: (Any?) -> Unit,
    private val onLongPress: (Any?) -> Unit,
    private val lazyListState: State<Boolean>,
    private val headerState: MutableState<String>,
    private val footerState: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val lst = messages
        // Empty list with emptyVisible false uses DefaultItemLambda; empty with emptyVisible true
        // uses EmptyChatPlaceholderLambda; a non-empty list uses neither.
        if (lst.isEmpty() && !emptyVisible.value) {
            y.n_2.a(scope, ComposableLambdaCache.DefaultItemLambda, 3)
        } else if (lst.isEmpty()) {
            y.n_2.a(scope, ComposableLambdaCache.EmptyChatPlaceholderLambda, 3)
        }
        // Needs both loading and at least one message, so an empty list while loading gets only
        // the branch above.
        if (isLoadingState.value && !lst.isEmpty()) {
            y.n_2.a(
                scope,
                b0.a_2(-257845556, ChatInputContent(listState, replyState, highlightState), true),
                2
            )
        }
        // The key and content-type helpers both take the same lst, so they index the list whose
        // size is passed below.
        val itemKey = T.q0_2(ComposeActionLambda(9), 10, lst)
        val itemContentType = ItemAccessor(5, lst)
        // lst is passed twice to NativeChatMessageItem, followed by the state holders and
        // callbacks in constructor order.
        val itemContent = b0.a_2(
            -1091073711,
            NativeChatMessageItem(
                lst, lst, selectionState, callbacks,
                draftState, inputState, typingState,
                repository, user,
                isMine, listState, theme,
                onOpen, onLongPress, lazyListState, headerState, footerState
            ),
            true
        )
        (scope as y.f_2).o(lst.size, itemKey, itemContentType, itemContent)
    }
}
