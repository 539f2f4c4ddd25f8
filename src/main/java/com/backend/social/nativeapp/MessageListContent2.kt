/*
 * Fills a lazy list with one row per conversation, giving each item its key and content type. Each
 * row is drawn by a ConversationItemRenderer that receives the same conversation list, the backend
 * client, the callbacks, the coroutine scope, the haptics, and the shared contacts, pending,
 * muted, blocked, archived and pinned states. Because the renderer gets these references rather
 * than copies, rows read and write the same states that the caller holds.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope

/** The list's navigator is the haptics its rows' actions vibrate with (ConversationItemRenderer's). */
typealias ChatNavigator = VibrationHelper

internal class MessageListContent2(
    private val conversations: List<NativeConversation>,
    private val repository: BackendClient,
    private val onCall: (Any?) -> Unit,
    private val onMessage: (Any?) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val navigator: ChatNavigator,
    private val onSelect: (Any?) -> Unit,
    private val contactsState: MutableState<List<String>>,
    private val pendingState: MutableState<Any?>,
    private val mutedState: MutableState<Any?>,
    private val blockedState: MutableState<Any?>,
    private val archivedState: MutableState<Any?>,
    private val pinnedState: MutableState<Any?>
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val scope: LazyListScope = p1
        val listOfConversations: List<NativeConversation> = conversations
        val keySelector = NativeChatLambda(24)
        val count: Int = listOfConversations.size
        // The key for each index is keySelector's result for that conversation. The !! throws if
        // it returns null, and Compose lazy lists reject duplicate keys, so each result must be
        // non-null and unique.
        val key = { index: Int -> keySelector.invoke(listOfConversations[index])!! }
        val contentType = ItemAccessor(3, listOfConversations)
        // Wraps the renderer as a composable lambda so that it can serve as the content of each
        // item.
        val itemContent = composableLambdaInstance(
            -632812321, true, ConversationItemRenderer(
                listOfConversations, repository, onCall,
                onMessage, coroutineScope, navigator, onSelect,
                contactsState, pendingState, mutedState, blockedState,
                archivedState, pinnedState
            )
        )
        @Suppress("UNCHECKED_CAST")
        scope.items(count, key, contentType, P.n3.cast<@Composable LazyItemScope.(Int) -> Unit>(itemContent))
    }
}
