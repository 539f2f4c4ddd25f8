/*
 * Draws one chat message as a composable. It works out whether the bubble is selected or pinned,
 * remembers its reaction and long-press callbacks across recompositions, and builds the actions
 * menu content. All of this is handed to MessageBubble. The remembered callbacks are rebuilt only
 * when their inputs change, so recomposition keeps the same instances.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import app.auth.MessageBubble
import com.backend.social.nativeapp.MessageActionsContent as BlockUserAction
import kotlinx.coroutines.CoroutineScope
import support.MessageLongPressAction

class PrivateMessageComposable(
    private val message: NativePrivateMessage,
    private val api: BackendClient,
    private val conversation: NativeAccount,
    private val chatState: NativeMessageRun,
    private val isGroupChat: Boolean,
    private val viewModel: ChatSocketClient,
    private val onSelect: (NativePrivateMessage) -> Unit,
    private val onLongPress: (String) -> Unit,
    private val pendingMessageIds: State<Set<String>>,
    private val isEditing: MutableState<Boolean>,
    private val editingMessageId: MutableState<String?>,
    private val pinnedMessageId: MutableState<String?>,
    private val selectedMessageId: MutableState<NativePrivateMessage?>,
    private val replyTarget: MutableState<String>,
    private val callbacks: VibrationHelper,
    private val scope: CoroutineScope,
    private val context: Context,
    private val menuState: MutableState<List<String>>,
    private val conversationKey: String,
    private val inputText: MutableState<NativePrivateMessage?>,
    private val scrollRequest: MutableState<NativePrivateMessage?>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this group.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A message counts as selected only in group chats, and only while its server id is in
            // the pending set; in a private chat isSelected is always false.
            val isSelected = isGroupChat && message.serverMessageId in pendingMessageIds.value
            // Because && binds tighter than ||, the message is pinned either while it is being
            // edited (editing on and ids match) or whenever it is the pinned message.
            val isPinned = isEditing.value && editingMessageId.value == message.serverMessageId
                || pinnedMessageId.value == message.serverMessageId
            // The replace-group keys fence each remembered slot, so the values read back belong to
            // the same call site on every recomposition.
            composer.startReplaceGroup(374887500)
            // The non-short-circuit or makes both changedInstance calls run every time; each reads
            // and updates its own slot, and skipping one would shift the slots that follow.
            val reactionInputsChanged = composer.changedInstance(viewModel) or composer.changedInstance(message)
            var rememberedReaction = composer.rememberedValue()
            // Composer.Empty means nothing was stored yet, so the first composition always creates
            // the ReactionSender.
            if (reactionInputsChanged || rememberedReaction === Composer.Empty) {
                rememberedReaction = ReactionSender(viewModel, 0, message)
                composer.updateRememberedValue(rememberedReaction)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelectAction = rememberedReaction as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(374890855)
            // Only the message is compared here, so the long-press action is rebuilt when a
            // different message instance arrives.
            val messageChanged = composer.changedInstance(message)
            var rememberedLongPress = composer.rememberedValue()
            if (messageChanged || rememberedLongPress === Composer.Empty) {
                rememberedLongPress = MessageLongPressAction(message, 2, selectedMessageId)
                composer.updateRememberedValue(rememberedLongPress)
            }
            @Suppress("UNCHECKED_CAST")
            val onLongPressAction = rememberedLongPress as () -> Unit
            composer.endReplaceGroup()
            // The actions menu content is wrapped under a fixed key with tracking enabled, so
            // MessageBubble can compose it as a slot.
            val content = composableLambda(
                composer,
                1033537022,
                true,
                BlockUserAction(
                    selectedMessageId,
                    message,
                    conversation,
                    replyTarget,
                    viewModel,
                    callbacks,
                    onLongPress,
                    scope,
                    api,
                    context,
                    menuState,
                    conversationKey,
                    inputText,
                    scrollRequest,
                ),
            )
            val messageRun = chatState
            // The trailing 0 marks no argument as known unchanged, so MessageBubble checks each
            // one itself.
            MessageBubble(
                message,
                api,
                conversation.username,
                messageRun,
                isSelected,
                isPinned,
                onSelectAction,
                onLongPressAction,
                onSelect,
                onLongPress,
                content,
                composer,
                0,
            )
        }
    }
}
