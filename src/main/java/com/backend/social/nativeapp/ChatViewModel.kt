package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/** The general room's listener as [ChatSocketListener2] names it: [events.StateManager]. */
typealias ChatViewModel = events.StateManager

/**
 * Whether the general room is joined: false from a (re)connect or a failure until the room's
 * history arrives. The room's ConnectionNotice shows while it is false.
 */
object PublicRoomStatus {
    val connected: MutableState<Boolean> = mutableStateOf(true)
}

/**
 * The general room's messages as its socket delivers them ([ChatViewModel.messageStore]): it keeps
 * [ChatViewModel.messages]. A joined room's history waits here for its paging cursor
 * ([updatePaging]); then the room counts as joined and the screen as [loaded] with its history
 * [historyReady]. [typing] is the screen's own typing signal.
 */
class MessageBuffer(
    internal val typing: TypingIndicator,
    private val loaded: MutableState<Boolean>,
    private val historyReady: MutableState<Boolean>,
) {
    internal lateinit var model: ChatViewModel
    private var joinedPage: List<NativeChatMessage>? = null

    /**
     * A new message replaces the one with the same id (and the message being edited, when it is
     * that one), else it is appended; its sender stops typing.
     */
    fun addMessage(typing: TypingTracker, message: NativeChatMessage) {
        typing.clearTyping(message.sender)
        val index = find(message.serverMessageId)
        if (index >= 0) replace(index, message) else model.messages.add(message)
    }

    /** A deleted message stops being the reply target, the edited message (with its draft) and the selection. */
    fun removeMessage(
        serverMsgId: String,
        target: MutableState<NativeChatMessage?>,
        draft: MutableState<String>,
        edit: MutableState<NativeChatMessage?>,
    ) {
        model.messages.removeAll { it.serverMessageId == serverMsgId }
        if (target.value?.serverMessageId == serverMsgId) target.value = null
        if (edit.value?.serverMessageId == serverMsgId) {
            edit.value = null
            draft.value = ""
        }
        if (model.selectedMessage.value?.serverMessageId == serverMsgId) model.selectedMessage.value = null
    }

    fun replaceMessages(history: List<NativeChatMessage>, messages: SnapshotStateList<NativeChatMessage>) {
        messages.clear()
        messages.addAll(history)
        joinedPage = history
    }

    internal fun deliverJoined() {
        joinedPage ?: return
        joinedPage = null
        model.onStatus(true, "joined")
        model.loadingState.value = false
        loaded.value = true
        historyReady.value = true
    }

    internal fun find(serverMsgId: String): Int = model.messages.indexOfFirst { it.serverMessageId == serverMsgId }

    internal fun messageAt(index: Int): NativeChatMessage = model.messages[index]

    internal fun replace(index: Int, message: NativeChatMessage) {
        model.messages[index] = message
        if (model.editState.value?.serverMessageId == message.serverMessageId) model.editState.value = message
    }
}

/** Cursor of the next older page ([state], the screen's). Setting it after a join hands the joined room's history to the screen. */
class RoomCursor internal constructor(internal val state: MutableState<String>, internal val store: MessageBuffer) {
    var value: String
        get() = state.value
        set(value) {
            state.value = value
        }
}

/** After a join: the paging state is set, then the history goes to the screen. */
fun updatePaging(hasMore: Boolean, nextCursor: String, cursorState: RoomCursor, flagState: MutableState<Boolean>) {
    cursorState.value = nextCursor
    flagState.value = hasMore
    cursorState.store.deliverJoined()
}

/**
 * An older page goes in front of the messages, without the ids already there; then the flag (no
 * more pages means the start of the room), the cursor and the loading state are stored
 * (PrependNewMessagesSuspend, run at once).
 */
fun loadMoreMessages(
    store: MessageBuffer,
    page: List<NativeChatMessage>,
    hasMore: Boolean,
    nextCursor: String,
    cursorState: RoomCursor,
    flagState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
) {
    PrependNewMessagesSuspend(store.model.messages, page, hasMore, nextCursor, flagState, cursorState.state, loadingState, null).invoke(null, null)
}

/** The message's reactions become [reactions]; an unknown id changes nothing. */
fun updateReactions(store: MessageBuffer, reactions: Map<String, Int>, serverMsgId: String) {
    val index = store.find(serverMsgId)
    if (index < 0) return
    store.replace(index, store.messageAt(index).copy(reactions = reactions))
}

/**
 * The message takes the edited text and is marked edited. Where it is the reply target or the
 * selection, those show the new text. Where it is the message being edited, the edit is done: edit
 * mode ends, the draft is cleared, the pending edit ends and the typing signal stops.
 */
internal fun applyMessageEdit(
    store: MessageBuffer,
    editedText: String,
    serverMsgId: String,
    typingIndicator: TypingIndicator?,
    target: MutableState<NativeChatMessage?>,
    draft: MutableState<String>,
    edit: MutableState<NativeChatMessage?>,
    selected: MutableState<NativeChatMessage?>,
) {
    val index = store.find(serverMsgId)
    if (index < 0) return
    val updated = store.messageAt(index).copy(text = editedText, edited = true)
    store.replace(index, updated)
    if (target.value?.serverMessageId == serverMsgId) target.value = updated
    if (selected.value?.serverMessageId == serverMsgId) selected.value = updated
    if (edit.value?.serverMessageId == serverMsgId) {
        edit.value = null
        draft.value = ""
        store.model.sendingState.value = false
        typingIndicator?.stopTyping()
    }
}
