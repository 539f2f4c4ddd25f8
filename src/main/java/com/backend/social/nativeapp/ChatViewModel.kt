package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import callbacks.ChatStatusListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The general room as [ChatSocketListener2] updates it, on the main thread ([scope]). Every change
 * is handed on to the screen that opened the room ([NativeChatSocket.open]): deliverHistory(page,
 * nextCursor or null at the start of the room, older), deliverMessage (new or changed),
 * deliverDeleted(id), reportError. The reply target, the edited message, the draft, the pending
 * edit and the typing signal are the screen's own states, which the room's frames update.
 */
class ChatViewModel(
    username: String,
    /** Who is typing in the room, shown by the screen's typing line. */
    val typingState: TypingTracker,
    internal val deliverHistory: (List<NativeChatMessage>, String?, Boolean) -> Unit,
    internal val deliverMessage: (NativeChatMessage) -> Unit,
    internal val deliverDeleted: (String) -> Unit,
    private val reportError: (String) -> Unit,
    /** The message being replied to, the one being edited, the draft. */
    val targetState: MutableState<NativeChatMessage?> = mutableStateOf(null),
    val editState: MutableState<NativeChatMessage?> = mutableStateOf(null),
    val draftState: MutableState<String> = mutableStateOf(""),
    /** An edit went out and waits for the room's answer (ChatActionLambda mode 1 sets it). */
    val sendingState: MutableState<Boolean> = mutableStateOf(false),
    /** Own typing signal; an accepted edit of the message being edited stops it. */
    internal var typingIndicator: TypingIndicator? = null,
) : ChatStatusListener {
    class CurrentUser(val username: String)

    val scope = MainScope()
    val currentUser = CurrentUser(username)
    /** The room's messages as last received, oldest first. */
    val messages: SnapshotStateList<NativeChatMessage> = mutableStateListOf()
    val messageStore = RoomMessageStore(this)
    /** An older page has been asked for and not arrived yet. */
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /** Cursor of the next older page; [flagState] is whether there is one. */
    val cursorState = RoomCursor(messageStore)
    val flagState: MutableState<Boolean> = mutableStateOf(false)
    /** The selected message. */
    val selectedMessage: MutableState<NativeChatMessage?> = mutableStateOf(null)

    /**
     * Socket callbacks come on OkHttp's threads; the screen hears of errors on the main thread. A
     * refused edit or a lost connection ends the edit that waited for an answer.
     */
    fun showError(message: String) {
        scope.launch {
            sendingState.value = false
            reportError(message)
        }
    }

    override fun onStatus(connected: Boolean, status: String) {
        PublicRoomStatus.connected.value = connected
    }

    override fun onMessages(messages: List<NativeChatMessage>) {
        messageStore.replaceMessages(messages, this.messages)
        messageStore.deliverJoined(null)
    }

    override fun onMessage(message: NativeChatMessage) = messageStore.addMessage(typingState, message)

    override fun onTyping(isBot: Boolean, status: String) = Unit

    override fun onError(message: String) = showError(message)
}

/**
 * Whether the general room is joined: false from a (re)connect or a failure until the room's
 * history arrives. The room's ConnectionNotice shows while it is false.
 */
object PublicRoomStatus {
    val connected: MutableState<Boolean> = mutableStateOf(true)
}

/** Keeps [ChatViewModel.messages] and tells the screen about each change. */
class RoomMessageStore internal constructor(internal val model: ChatViewModel) {
    /** The joined room's history waits here for its paging cursor ([updatePaging]). */
    private var joinedPage: List<NativeChatMessage>? = null

    /** A new message replaces the one with the same id, else it is appended; its sender stops typing. */
    fun addMessage(typing: TypingTracker, message: NativeChatMessage) {
        typing.clearTyping(message.sender)
        val index = model.messages.indexOfFirst { it.serverMessageId == message.serverMessageId }
        if (index >= 0) model.messages[index] = message else model.messages.add(message)
        model.deliverMessage(message)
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
        model.deliverDeleted(serverMsgId)
    }

    fun replaceMessages(history: List<NativeChatMessage>, messages: SnapshotStateList<NativeChatMessage>) {
        messages.clear()
        messages.addAll(history)
        joinedPage = history
    }

    internal fun deliverJoined(nextCursor: String?) {
        val page = joinedPage ?: return
        joinedPage = null
        model.onStatus(true, "joined")
        model.deliverHistory(page, nextCursor, false)
    }

    internal fun find(serverMsgId: String): Int = model.messages.indexOfFirst { it.serverMessageId == serverMsgId }

    internal fun messageAt(index: Int): NativeChatMessage = model.messages[index]

    internal fun replace(index: Int, message: NativeChatMessage) {
        model.messages[index] = message
        model.deliverMessage(message)
    }

    internal fun prepend(page: List<NativeChatMessage>, nextCursor: String?) {
        model.messages.addAll(0, page)
        model.deliverHistory(page, nextCursor, true)
    }
}

/** Cursor of the next older page. Setting it hands a joined room's waiting history to the screen. */
class RoomCursor internal constructor(internal val store: RoomMessageStore) {
    var value: String = ""
}

/** After a join: the paging state is set, then the history goes to the screen. */
fun updatePaging(hasMore: Boolean, nextCursor: String, cursorState: RoomCursor, flagState: MutableState<Boolean>) {
    cursorState.value = nextCursor
    flagState.value = hasMore
    cursorState.store.deliverJoined(if (hasMore) nextCursor else null)
}

/** An older page goes in front of the messages; no more pages means the start of the room. */
fun loadMoreMessages(
    store: RoomMessageStore,
    page: List<NativeChatMessage>,
    hasMore: Boolean,
    nextCursor: String,
    cursorState: RoomCursor,
    flagState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
) {
    cursorState.value = nextCursor
    flagState.value = hasMore
    loadingState.value = false
    store.prepend(page, if (hasMore) nextCursor else null)
}

/** The message's reactions become [reactions]; an unknown id changes nothing. */
fun updateReactions(store: RoomMessageStore, reactions: Map<String, Int>, serverMsgId: String) {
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
    store: RoomMessageStore,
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
