/*
 * Builds one chat message bubble. ChatMessageItemContent takes a message, its client objects and
 * Compose states shared with the caller, and derives two selection flags from those states. It
 * remembers five callbacks and passes them to ChatMessageBubble.render in a fixed positional
 * order. MessageBubbleContent wraps building and invoking ChatMessageItemContent in a (Composer,
 * Int) lambda. CallbackAdapter narrows an (Any?) -> Any? callback to a (String) -> Unit one.
 * Because the states are shared objects, a write made by any callback is seen by every reader of
 * that state.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.auth.ChatMessageBubble
import com.backend.social.nativeapp.deletePublicMessageAction as MessageActionLambda

class ChatMessageItemContent(
    val message: NativeChatMessage,
    val conversationState: BackendClient,
    val client: NativeAccount,
    val callbacks: NativeMessageRun,
    val isOwnMessage: Boolean,
    val messageNav: NativeChatSocket,
    val context: VibrationHelper,
    val onMessageMetrics: (Any?) -> Any?,
    val selectedId: MutableState<Any?>,
    val search: TypingIndicator,
    val onDelete: (Any?) -> Any?,
    val selectedMessageId: State<Set<Any?>>,
    val isReactionToggleInFlight: MutableState<Boolean>,
    val draftState: MutableState<String?>,
    val replyState: MutableState<Any?>,
    val showEmojiPicker: MutableState<Any?>,
    val actionState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke() {
        // True only for the user's own message whose serverMessageId is in the selectedMessageId
        // set. For another user's message, && stops early, so the set is not read during this
        // composition.
        val selectedReactionId = isOwnMessage && selectedMessageId.value.contains(message.serverMessageId)
        // Both parts must hold: the in-flight flag is true and draftState holds a value equal to
        // this message's serverMessageId. Any other message gets false even while the flag is set.
        val isSelected = isReactionToggleInFlight.value && message.serverMessageId == draftState.value
        // Keyed on messageNav and message, so the same ReactionSender instance reaches the bubble
        // across recompositions until one of those two changes.
        val onReactionToggle = remember(messageNav, message) {
            ReactionSender(messageNav, 1, message)
        }
        val onReactionPickerOpen = remember(
            messageNav,
            message,
            context,
            onMessageMetrics,
        ) {
            MessageActionLambda(messageNav, message, context, onMessageMetrics)
        }
        val onReplySelect = remember(selectedId, message, search) {
            MessageStateAction(message, search, replyState, showEmojiPicker, selectedId, actionState, 1)
        }
        // Built from the same states as onReplySelect, but actionState and selectedId are passed
        // in swapped positions and the kind is 2 instead of 1.
        val onReactionUsersOpen = remember(selectedId, message, search) {
            MessageStateAction(message, search, replyState, showEmojiPicker, actionState, selectedId, 2)
        }
        // Kind 1 hands each String straight to onMessageMetrics. The adapter is rebuilt only when
        // onMessageMetrics changes.
        val onDeleteInput = remember(onMessageMetrics) {
            CallbackAdapter(1, onMessageMetrics)
        }
        // render takes its arguments by position. onDelete passes through unwrapped, while
        // onDeleteInput is the adapted form of onMessageMetrics.
        ChatMessageBubble.render(
            message,
            conversationState,
            client,
            callbacks,
            selectedReactionId,
            isSelected,
            onReactionToggle,
            onReactionPickerOpen,
            onReplySelect,
            onReactionUsersOpen,
            onDelete,
            onDeleteInput,
        )
    }
}

/**
 * The room row's error line as the bubble's feedback callback takes it: [kind] 1, the only one the
 * row uses, hands the text on to [callback].
 */
internal fun CallbackAdapter(@Suppress("UNUSED_PARAMETER") kind: Int, callback: (Any?) -> Any?): (String) -> Unit = { callback(it) }

/** The room row's reply (kinds 0 and 1) and edit (other kinds) choices: [ChatMessageSelectLambda]. */
typealias MessageStateAction = ChatMessageSelectLambda

/**
 * The room row's bubble as [NativeChatMessageItem] hands it to the row's container: the row's
 * [ChatMessageItemContent] drawn with the row's states, in the order the row passes them. A plain
 * function, not a composable lambda: the container's remembered lambda is its only restart scope.
 */
@Suppress("UNCHECKED_CAST")
internal fun MessageBubbleContent(
    message: NativeChatMessage,
    account: NativeApi,
    session: NativeAccount,
    grouping: MessageGrouping,
    isMine: Boolean,
    socket: NativeChatSocket,
    actions: VibrationHelper,
    onReply: (NativeChatMessage) -> Unit,
    draft: MutableState<String>,
    typing: TypingIndicator,
    onDelete: (NativeChatMessage) -> Unit,
    menuOpen: State<Boolean>,
    reactions: MutableState<String>,
    api: MutableState<String>,
    selectedMessage: MutableState<NativeChatMessage?>,
    editing: MutableState<Boolean>,
    deleting: MutableState<Boolean>,
): (Composer, Int) -> Unit = { composer, _ ->
    P.n3.compose(composer) {
        // A fresh ChatMessageItemContent is built and invoked on every run of the lambda, so no
        // instance is kept between compositions. The generic casts are unchecked and erased, so
        // they change only the static types and check nothing here.
        ChatMessageItemContent(
            message, account, session, grouping, isMine, socket, actions, onReply as (Any?) -> Any?,
            draft as MutableState<Any?>, typing, onDelete as (Any?) -> Any?, menuOpen as State<Set<Any?>>,
            reactions as MutableState<Boolean>, api as MutableState<String?>, selectedMessage as MutableState<Any?>,
            editing as MutableState<Any?>, deleting as MutableState<Any?>,
        )()
    }
}
