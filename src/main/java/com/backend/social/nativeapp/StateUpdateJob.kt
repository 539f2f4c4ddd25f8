package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ProfileActionRunner mode 2 (nothing builds that mode yet, so the body is read from the names
 * only): hands the queued items to [onItems], clears the queue and the [pending] and [unread]
 * flags, then scrolls [listState] back to the newest item (index 0).
 */
class StateUpdateJob(
    private val listState: LazyListState,
    private val pending: MutableState<Any?>,
    private val unread: MutableState<Any?>,
    private val receiveQueue: SnapshotStateList<Any?>,
    private val onItems: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    /** The Java caller's form, with the decompiled trailing continuation (always null). */
    constructor(
        listState: LazyListState, pending: MutableState<Any?>, unread: MutableState<Any?>,
        receiveQueue: SnapshotStateList<Any?>, onItems: MutableState<Any?>,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    ) : this(listState, pending, unread, receiveQueue, onItems)

    override suspend fun invoke(scope: CoroutineScope) {
        onItems.value = receiveQueue.toList()
        receiveQueue.clear()
        pending.value = false
        unread.value = false
        listState.animateScrollToItem(0)
    }
}
