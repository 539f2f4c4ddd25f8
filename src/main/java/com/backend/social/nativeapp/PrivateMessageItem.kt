/*
 * Renders one row of a lazy list of private messages, chosen by index, with an optional top gap
 * and date header, then hands the message to PrivateMessageComposable inside MessageContainer. The
 * class keeps no state of its own. Every MutableState it holds belongs to the caller and is shared
 * by all rows, so a write from one row, such as to selectedMessage, is seen by every other row.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.DateHeader
import app.auth.MessageContainer
import app.auth.computeGrouping
import kotlinx.coroutines.CoroutineScope

/**
 * One instance can serve every index. The same index is read from messages for content and from
 * messageList for grouping, so the two lists need the same order for the gap and header to match
 * the message shown.
 */
class PrivateMessageItem(
    private val messages: List<NativePrivateMessage>,
    private val messageList: SnapshotStateList<NativePrivateMessage>,
    private val selectedMessage: MutableState<NativePrivateMessage?>,
    private val showActions: MutableState<NativePrivateMessage?>,
    private val client: BackendClient,
    private val account: Profile,
    private val enabled: Boolean,
    private val conversation: ConversationState,
    private val onReply: (NativePrivateMessage) -> Unit,
    private val onDelete: (String) -> Unit,
    private val scrollIndex: State<Set<String>>,
    private val editState: MutableState<Boolean>,
    private val replyState: MutableState<String?>,
    private val menuState: MutableState<String?>,
    private val reactionState: MutableState<NativePrivateMessage?>,
    private val deleteState: MutableState<String>,
    private val controller: ChatController,
    private val scope: CoroutineScope,
    private val context: Context,
    private val previewState: MutableState<List<String>>,
    private val conversationId: String
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // This throws if index is outside messages, so the lazy list may only pass indices below
        // its size.
        val message = messages[index]
        // These are remembered without keys, so computeGrouping gets the same function objects on
        // every recomposition.
        val senderOf = remember { { item: NativePrivateMessage -> item.sender } }
        val timeOf = remember { { item: NativePrivateMessage -> item.timestamp } }
        // Decides whether this message opens a new group and whether a date header precedes it.
        val grouping = computeGrouping(messageList, index, senderOf, timeOf)
        // A message that starts a group gets an 8 dp gap above it, and one that continues the run
        // has no gap. For example, three messages in a row that form one group show a gap only
        // before the first.
        Column(
            modifier = Modifier.fillMaxWidth()
                .animateItem()
                .itemIndex(index)
                .padding(top = if (grouping.first) 8.dp else 0.dp)
        ) {
            if (grouping.newDay) {
                DateHeader(message.timestamp)
            }
            // Keyed on message so the callback is rebuilt when this slot shows another message.
            // Without the key, a swipe would quote the earlier message.
            val onLongPress = remember(message) {
                {
                    // A swipe quotes this message and ends an edit, as the menu's reply does.
                    selectedMessage.value = message
                    // Clearing showActions here drops any open action target when this message is
                    // picked.
                    showActions.value = null
                }
            }
            MessageContainer(onLongPress) {
                // Every shared state is passed on unchanged, and the returned composable runs
                // directly with the current composer and 0 as its change flags.
                PrivateMessageComposable(
                    message,
                    client,
                    account,
                    grouping,
                    enabled,
                    conversation,
                    onReply,
                    onDelete,
                    scrollIndex,
                    editState,
                    replyState,
                    menuState,
                    reactionState,
                    deleteState,
                    controller,
                    scope,
                    context,
                    previewState,
                    conversationId,
                    selectedMessage,
                    showActions
                ).invoke(currentComposer, 0)
            }
        }
    }
}
