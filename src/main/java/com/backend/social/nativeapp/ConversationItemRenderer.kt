/*
 * Builds one conversation row of a lazy list. The row takes the conversation at the given index
 * and checks whether its contact is in the contacts state, ignoring case. It then remembers one
 * action object for each menu entry (call, message, edit, block, delete, contributor) and hands
 * them all to ConversationMenu. The Function4 override lets the list's item content run the row
 * with its Composer.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.auth.ConversationMenu
import kotlinx.coroutines.CoroutineScope

internal class ConversationItemRenderer(
    private val conversations: List<NativeConversation>,
    private val repository: BackendClient,
    private val onCall: (Any?) -> Unit,
    private val onMessage: (Any?) -> Unit,
    private val onBlock: CoroutineScope,
    private val navigator: VibrationHelper,
    private val onSelect: (Any?) -> Unit,
    private val contactsState: MutableState<List<String>>,
    private val pendingState: MutableState<Any?>,
    private val mutedState: MutableState<Any?>,
    private val blockedState: MutableState<Any?>,
    private val archivedState: MutableState<Any?>,
    private val pinnedState: MutableState<Any?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /** The row as the list's item content (MessageListContent2's composableLambdaInstance) runs it. */
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) = P.n3.compose(p3) { invoke(p1, p2) }

    @JvmName("row")
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must be within conversations; an out-of-range index throws.
        val conversation = conversations[index]
        val contact = conversation.contact
        // The match ignores case, so "Alice" in the contacts state counts the contact "alice" as a
        // contact.
        val isContact =
            contactsState.value.any { it.equals(contact, ignoreCase = true) }
        // The contact is a remember key, so a row that is reused for another contact rebuilds its
        // actions rather than keeping the old contact.
        val remember = remember(onCall, contact) {
            StringCallbackAction(0, contact, onCall)
        }
        val remember2 = remember(onMessage, contact) {
            StringCallbackAction(1, contact, onMessage)
        }
        // pendingState is not a key. The remembered action keeps the state instance it was built
        // with.
        val remember3 = remember(onBlock, repository, contact, navigator, onSelect) {
            DiscussionActionLambda(
                onBlock, repository, contact, navigator, onSelect,
                pendingState
            )
        }
        // isContact is a key, so once the contacts state changes, the block action is rebuilt with
        // the new membership.
        val remember4 = remember(
            isContact,
            repository,
            contact,
            contactsState,
            onBlock,
            navigator,
            onSelect
        ) {
            BlockToggleAction(
                isContact,
                repository,
                contact,
                contactsState,
                onBlock,
                navigator,
                onSelect
            )
        }
        // The five MutableState holders passed here are not keys. The delete action keeps the
        // instances from when it was first built.
        val remember5 = remember(onBlock, navigator, onSelect, repository, contact) {
            DeleteAllMessagesAction(
                repository,
                contact,
                onBlock,
                mutedState,
                pendingState,
                onSelect,
                blockedState,
                archivedState,
                pinnedState,
                navigator
            )
        }
        // This is the same class as the edit action, built with a different argument list, and it
        // is used as the contributor action.
        val remember6 = remember(onBlock, onSelect, navigator, repository, contact) {
            DiscussionActionLambda(
                repository,
                contact,
                pendingState,
                onBlock,
                navigator,
                onSelect
            )
        }
        ConversationMenu(
            conversation = conversation,
            repository = repository,
            isContact = isContact,
            onCall = remember,
            onMessage = remember2,
            onEdit = remember3,
            onBlock = remember4,
            onDelete = remember5,
            onContributor = remember6
        )
    }
}
