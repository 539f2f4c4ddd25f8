/*
 * Renders one chat message in a lazy list. It works out how the message groups with its
 * neighbours, emits a column layout node by hand, and places an optional date header and the
 * message container inside it. The opt-in to Compose runtime internals lets the file drive the
 * composer directly: it creates or reuses the node, then sets its measure policy, composition
 * locals, key hash and modifier through Updater. The grouping keys and the select callback are
 * cached in remembered slots, and the select callback is rebuilt when the draft, message or typing
 * indicator changes. The bubble content receives the same shared states as the item, so selecting,
 * editing and deleting all act on one set of holders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Arrangement
import layout.ColumnLayout.measurePolicy as columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import modifier.ModifierMaterializer.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.auth.MessageContainer
import components.DateHeader
import components.messageGrouping

/**
 * Captured states such as selectedMessage, editing and deleting are shared by every invocation of
 * one instance, so a change made from one message is seen by every row it renders.
 */
class NativeChatMessageItem(
    private val messages: List<NativeChatMessage>,
    private val messageList: SnapshotStateList<NativeChatMessage>,
    private val draft: MutableState<String>,
    private val typing: TypingIndicator,
    private val selectedMessage: MutableState<NativeChatMessage?>,
    private val editing: MutableState<Boolean>,
    private val deleting: MutableState<Boolean>,
    private val account: NativeApi,
    private val session: NativeAccount,
    private val isMine: Boolean,
    private val socket: NativeChatSocket,
    private val actions: VibrationHelper,
    private val onReply: (NativeChatMessage) -> Unit,
    private val onDelete: (NativeChatMessage) -> Unit,
    private val menuOpen: State<Boolean>,
    private val reactions: MutableState<String>,
    private val api: MutableState<String>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Work out which inputs changed so an unchanged item can be skipped
        var dirty = changed
        // Uses the same change-flag scheme as the group rows: 4 or 2 for the scope, 32 or 16 for
        // the index, and skipping only when the masked value is 146.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The message is read from messages while the grouping below is computed from
            // messageList at the same index, so both lists must stay aligned.
            val message: NativeChatMessage = messages[index]
            composer.startReplaceGroup(-1916825197)

            composer.startReplaceGroup(-1170212566)
            // The grouping key selectors never change, so they are remembered once with no
            // invalidation and reused on later compositions.
            var primaryKey = composer.rememberedValue()
            if (primaryKey === Composer.Empty) {
                primaryKey = MessageGroupingKeys.primaryKey
                composer.updateRememberedValue(primaryKey)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1170212083)
            var secondaryKey = composer.rememberedValue()
            if (secondaryKey === Composer.Empty) {
                secondaryKey = MessageGroupingKeys.secondaryKey
                composer.updateRememberedValue(secondaryKey)
            }
            composer.endReplaceGroup()

            // The grouping decides the top gap and the date header: a message that starts a new
            // group gets 8 dp above it, and one that continues a group gets none.
            val grouping: MessageGrouping = messageGrouping(
                messageList,
                index,
                primaryKey as (NativeChatMessage) -> Any?,
                secondaryKey as (NativeChatMessage) -> Any?
            )
            // animateItem is only available inside the item scope, which is why the with block is
            // needed.
            val itemModifier = with(itemScope) { Modifier.fillMaxWidth(1.0f).animateItem() }
            val modifier = itemModifier
                .composed(factory = IndexedItemModifier(index))
                .padding(top = if (grouping.startsNewGroup) 8.dp else 0.dp)

            // Emit the column node holding the optional date header and the message
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The key hash and composition locals are read before the node starts, so the node
            // receives the values for this item's position.
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = materializeModifier(composer, modifier)
            val factory = ComposeUiNode.Constructor
            // On first insertion a new layout node is created. On recomposition the existing node
            // is reused and only changed properties are applied.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered so that it is written to the node only on insertion or
            // when it differs from the last value written.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            // The header sits in its own replace group, so showing or hiding it does not shift the
            // slots read after it.
            composer.startReplaceGroup(-1911750670)
            if (grouping.showDateHeader) {
                DateHeader(message.timestamp, composer, 0)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1911747003)
            // selectedMessage, editing and deleting are not compared, so the remembered select
            // callback keeps the holders it captured when it was built.
            val selectInvalid = composer.changed(draft) or
                    composer.changedInstance(message) or
                    composer.changedInstance(typing)
            var onSelect = composer.rememberedValue()
            if (selectInvalid || onSelect === Composer.Empty) {
                onSelect = ChatMessageSelectLambda(message, typing, selectedMessage, editing, draft, deleting, 0)
                composer.updateRememberedValue(onSelect)
            }
            composer.endReplaceGroup()

            MessageContainer(
                onSelect as () -> Unit,
                b0.f_2.b(
                    -1618044910,
                    MessageBubbleContent(
                        message,
                        account,
                        session,
                        grouping,
                        isMine,
                        socket,
                        actions,
                        onReply,
                        draft,
                        typing,
                        onDelete,
                        menuOpen,
                        reactions,
                        api,
                        selectedMessage,
                        editing,
                        deleting
                    ),
                    composer
                ),
                composer,
                48
            )
            // Closes the column node before the outer group; the header and container emitted
            // above become its children.
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
}
