/*
 * Fills a lazy list with a chat screen's rows: one header row, an extra row when there are no
 * messages, then one row per message. Because an instance is itself a function of LazyListScope,
 * it can be handed to a lazy list as its content block, and each call adds all rows again from the
 * current state. The header and the message rows share the repository, the click callback and
 * actionMenu. The state holders are passed straight through to the row composables.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ChatListContent(
    private val messages: SnapshotStateList<Any>,
    private val listState: MutableState<Boolean>,
    private val chatId: String,
    private val repository: BackendClient,
    private val onClick: (Any?) -> Unit,
    private val onLoad: () -> Unit,
    private val flagState: MutableState<Boolean>,
    private val isOwner: Boolean,
    private val actionMenu: ChatSocketClient,
    private val searchText: MutableState<String>,
    private val draftText: MutableState<String>,
    private val emptyState: MutableState<Boolean>,
    private val pinnedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val filterState: UserProfile,
    private val isLoaded: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val sortState: State<Any?>,
    private val scrollState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val countState: MutableState<Boolean>,
    private val unreadState: MutableState<Boolean>,
    private val isMuted: MutableState<Boolean>,
    private val menuState: Haptics,
    private val scope: CoroutineScope,
    private val context: Context,
    private val hintState: MutableState<String>,
    private val title: String
) : (LazyListScope) -> Unit {
    /**
     * Row order is fixed: the header comes first, then the optional empty row, then the messages.
     * The header is added on every call, so it shows even when there are no messages.
     */
    override fun invoke(p1: LazyListScope) {
        val lazyListScope = p1
        
        lazyListScope.item {
            ChatHeaderItem(
                contactState = listState, 
                chatName = chatId,
                viewModel = repository, 
                onSubmit = onClick, 
                onLoad = onLoad,
                isTyping = flagState, 
                isOwner = isOwner,
                actionMenu = actionMenu,
                searchText = searchText,
                inputState = draftText
            )
        }
        
        // This row is added in addition to the header, and only when the list has no elements; in
        // that case items below gets a count of 0 and adds nothing.
        if (messages.isEmpty()) {
            lazyListScope.item { EmptyChatItem(chatId, emptyState) }
        }
        
        // The count is read once, when this scope is built, while the key and row lambdas below
        // index into the live list.
        val size = messages.size
        
        lazyListScope.items(
            count = size, 
            key = { index: Int -> messages[index] }, 
            itemContent = { index: Int ->
                ChatMessageItem(
                    messages = messages, 
                    index = index,
                    sessionStore = repository, 
                    selectedIdState = selectedState, 
                    expandedState = pinnedState, 
                    user = filterState, 
                    actionMenu = actionMenu, 
                    theme = sortState, 
                    onClick = onClick, 
                    onLongClick = onSelect, 
                    layoutStyle = scrollState, 
                    pendingState = loadingState, 
                    editState = countState, 
                    deleteState = unreadState, 
                    reactionState = isLoaded, 
                    replyState = menuState, 
                    dateFormatter = isMuted, 
                    scope = scope, 
                    context = context, 
                    hintState = hintState,
                    messageKey = title
                )
            }
        )
    }
}
