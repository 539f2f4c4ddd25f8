/*
 * Draws one row of the group chat's lazy message list. NativeGroupItemContent is the item lambda.
 * For an index it takes the message and asks computeGrouping where that message sits in its run.
 * It then lays out an optional date header above a MessageContainer, which hands the message and
 * the shared state to MessageContent. The reader functions and component functions below let
 * computeGrouping and the destructuring work on group messages and NativeMessageRun.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.auth.DateHeader
import app.auth.MessageContainer
import app.auth.computeGrouping
import kotlinx.coroutines.CoroutineScope

/**
 * Every row it draws shares the same MutableState fields. Only replyTarget is written here, when a
 * row asks to reply. The others are just passed on to MessageContent.
 */
internal class NativeGroupItemContent(
    private val items: List<NativeGroupMessage>,
    private val messages: List<NativeGroupMessage>,
    private val replyTarget: androidx.compose.runtime.MutableState<NativeGroupMessage?>,
    private val api: NativeApi,
    private val groupId: String,
    private val account: NativeAccount,
    private val messageMediaPlaybackEnabled: Boolean,
    private val client: NativeGroupClient,
    private val onError: (String) -> Unit,
    private val visibleMessageIds: androidx.compose.runtime.MutableState<Set<String>>,
    private val highlightActive: androidx.compose.runtime.MutableState<Boolean>,
    private val blinkingMessageId: androidx.compose.runtime.MutableState<String?>,
    private val searchHighlightId: androidx.compose.runtime.MutableState<String?>,
    private val selectedMessage: androidx.compose.runtime.MutableState<NativeGroupMessage?>,
    private val haptics: VibrationHelper,
    private val scope: CoroutineScope,
    private val context: android.content.Context,
    private val targetLanguage: String
) : (LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: androidx.compose.runtime.Composer, changed: Int) = P.n3.compose(composer) {
        val message = items[index]
        // The grouping is computed on messages at the same index that picked the message from
        // items. Both lists must hold the same order for the run flags to describe this row.
        val grouping = computeGrouping(messages, index, ::NativeGroupRunOne, ::NativeGroupRunTwo)

        // The last-in-run flag is unused here. The start flag sets the top gap, and newDay adds
        // the date header.
        val (isGroupStart, _, newDay) = grouping

        // animateItem is only available on LazyItemScope, hence the with block. The first row of a
        // run gets an 8 dp gap above it, and later rows get none.
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = with(itemScope) { Modifier.fillMaxWidth().animateItem() }
                .itemIndex(index)
                .padding(top = if (isGroupStart) 8.dp else 0.dp)) {
            if (newDay) DateHeader(message.timestamp)
            MessageContainer(onReply = { replyTarget.value = message },
                content = { MessageContent(message,
                    api,
                    groupId,
                    account,
                    grouping,
                    messageMediaPlaybackEnabled,
                    client,
                    onError,
                    visibleMessageIds,
                    highlightActive,
                    blinkingMessageId,
                    searchHighlightId,
                    selectedMessage,
                    haptics,
                    scope,
                    context,
                    targetLanguage,
                    replyTarget) })
        }
    }

}

/** computeGrouping's readers of a group message: its sender and its time. */
internal fun NativeGroupRunOne(message: NativeGroupMessage): String = message.sender

internal fun NativeGroupRunTwo(message: NativeGroupMessage): Long = message.timestamp

/**
 * These let a NativeMessageRun destructure as (first, last, newDay), in that order, as invoke
 * does.
 */
internal operator fun NativeMessageRun.component1(): Boolean = first

internal operator fun NativeMessageRun.component2(): Boolean = last

internal operator fun NativeMessageRun.component3(): Boolean = newDay

/** Marks the row as item [index] of the list for accessibility services. */
internal fun Modifier.itemIndex(index: Int): Modifier =
    semantics { collectionItemInfo = androidx.compose.ui.semantics.CollectionItemInfo(index, 1, 0, 1) }
