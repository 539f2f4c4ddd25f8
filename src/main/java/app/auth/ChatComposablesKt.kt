/*
 * Renders the chat room. It draws message bubbles with a long-press actions menu, the global chat
 * screen with its message list and input, a search bar, and the per-message actions sheet with its
 * confirmation dialogs. It also holds state helpers and the shared scroll-to-bottom routine.
 * GlobalChatScreen keeps each piece of chat state as a MutableState object and passes these
 * objects to NativeGroupEffect and MessageListContent, so the socket listener and the list rows
 * write the same states the screen reads. scrollToBottom and the screen's snapshot collectors
 * share two flags: stickState says whether the list follows new messages, and autoState marks a
 * scroll the code started itself. A bubble opens MessageActionsMenu on long press, and the menu
 * routes delete, report and timeout through dialogs before calling back.
 */
@file:JvmName("ChatComposablesKt")

package app.auth

import com.backend.social.nativeapp.room
import com.backend.social.nativeapp.ChatActionLambda
import com.backend.social.nativeapp.ActionDispatcher2
import com.backend.social.nativeapp.DispatchingLambda
import com.backend.social.nativeapp.MessageListContent
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.backend.social.nativeapp.MessageBuffer
import com.backend.social.nativeapp.NativeGroupEffect
import com.backend.social.nativeapp.PublicRoomStatus
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.LocalFocusManager
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chat.TypingReporter
import chat.rememberChatRoom
import chat.rememberTypingState
import com.backend.social.nativeapp.Accent
import com.backend.social.nativeapp.AttachmentPicker
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ChatFilter
import com.backend.social.nativeapp.ChatInput
import com.backend.social.nativeapp.ChatSocket
import com.backend.social.nativeapp.ConnectionNotice
import com.backend.social.nativeapp.DialogBackground
import com.backend.social.nativeapp.FilterChipsRow
import com.backend.social.nativeapp.InputTopDivider
import com.backend.social.nativeapp.LocalLanguage
import com.backend.social.nativeapp.MutedText
import com.backend.social.nativeapp.NativeAccount
import com.backend.social.nativeapp.NativeChatMessage
import com.backend.social.nativeapp.NativeMessageRun
import com.backend.social.nativeapp.NativeMessageText
import com.backend.social.nativeapp.NativeReactionsRow
import com.backend.social.nativeapp.NativeReplyPreview
import com.backend.social.nativeapp.OtherBubble
import com.backend.social.nativeapp.OwnBubble
import com.backend.social.nativeapp.ScrollToBottomButton
import com.backend.social.nativeapp.chatInputModifier
import com.backend.social.nativeapp.isAtBottom
import com.backend.social.nativeapp.isEmojiOnly
import com.backend.social.nativeapp.localized
import com.backend.social.nativeapp.translate
import app.chat.TranslationBar
import com.backend.social.nativeapp.TranslateMessage
import com.backend.social.nativeapp.TranslationHelper
import com.backend.social.nativeapp.isGifMarkup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Draws one message row. It places the avatar slot on the outer side, the sender name above the
 * first message of a run, the content, the translation bar, and the time under the last message of
 * a run. "own" comes from a case-insensitive match of sender and username, and it decides the
 * side, colours and avatar. The separate isMine flag only styles the message text. Long press
 * plays haptic feedback and opens MessageActionsMenu. Double tap reacts with a heart.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable internal fun ChatMessageBubble(
    message: NativeChatMessage,
    fileRef: BackendClient?,
    account: NativeAccount,
    run: NativeMessageRun,
    isMine: Boolean,
    showReply: Boolean,
    onReact: (String) -> Unit,
    onDelete: () -> Unit,
    onReply: () -> Unit,
    onEdit: () -> Unit,
    onProfile: (String) -> Unit,
    onFeedback: (String) -> Unit,
) {
    val sender = message.sender
    val username = account.username
    // Case-insensitive, so a sender "Alice" matches the account "alice" and the message is drawn
    // on the own side.
    val own = sender.equals(username, ignoreCase = true)
    val textMessage = isEmojiOnly(message.text)
    val replyPreview: @Composable () -> Unit = { NativeReplyPreview(message, account) }
    // Keyed on the server message id, so if this slot is reused for another message, its menu
    // starts closed instead of inheriting the previous message's open state.
    var showMenu by remember(message.serverMessageId) { mutableStateOf(false) }
    // One feedback object serves both content paths below. Each path calls longPress() on it
    // before opening the menu.
    val feedback = rememberChatFeedback()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (own) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        if (!own) {
            // Only the last message of a run shows the avatar. Earlier messages get a spacer of
            // the same 38 dp, so every bubble in the run lines up with the avatar column.
            if (run.last) {
                ChatAvatar("", message.sender, 38.dp, client = fileRef, onClick = { onProfile(message.sender) })
            } else {
                Spacer(Modifier.width(38.dp))
            }
        }
        Spacer(Modifier.width(8.dp))
        // Content takes at most 82% of the row width, which leaves room on the far side so own and
        // other messages read as two columns.
        Column(
            modifier = Modifier.fillMaxWidth(0.82f),
            horizontalAlignment = if (own) Alignment.End else Alignment.Start,
        ) {
            // The name appears once, above the first message of a run. Another user's name is
            // clickable and opens their profile, while the own label is a fixed translated text.
            if (run.first) {
                val name = if (own) translate("Vous") else senderDisplayName(fileRef, message.sender)
                Text(
                    name,
                    modifier = if (own) Modifier else Modifier.clickable { onProfile(message.sender) },
                    color = if (own) MutedText else Accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            if (textMessage) {
                // Emoji-only messages are drawn without a bubble background
                Column(
                    Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .then(
                            if (showReply) Modifier.border(2.dp, Accent, RoundedCornerShape(12.dp)) else Modifier
                        )
                        .combinedClickable(
                            onClick = {},
                            onLongClick = {
                                feedback.longPress()
                                showMenu = true
                            },
                            onDoubleClick = { onReact("❤️") },
                        )
                ) {
                    // The emoji-only path and the bubble path draw the same children in the same
                    // order: reply preview, text, reactions, then the edited marker.
                    replyPreview()
                    NativeMessageText(
                        text = message.text,
                        mine = isMine,
                    )
                    NativeReactionsRow(reactions = message.reactions)
                    if (message.edited) {
                        Text(translate("modifié"), color = MutedText, fontSize = 11.sp)
                    }
                }
            } else {
                // The bubble path picks its shape from the side and the position in the run, and
                // its colour from the side.
                val shape = bubbleShape(own, run)
                val background = if (own) OwnBubble else OtherBubble
                Surface(
                    modifier = Modifier
                        .border(if (showReply) 2.dp else 0.dp, Accent, shape)
                        .combinedClickable(
                            onClick = {},
                            onLongClick = {
                                feedback.longPress()
                                showMenu = true
                            },
                            onDoubleClick = { onReact("❤️") },
                        ),
                    shape = shape,
                    color = background,
                ) {
                    Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                        replyPreview()
                        NativeMessageText(
                            text = message.text,
                            mine = isMine,
                        )
                        NativeReactionsRow(reactions = message.reactions)
                        if (message.edited) {
                            Text(translate("modifié"), color = MutedText, fontSize = 11.sp)
                        }
                    }
                }
            }
            // gen: the message's translation, once "Traduire" asked for it.
            TranslationBar(message.serverMessageId)
            // The timestamp is formatted in the current LocalLanguage and shown only under the
            // last message of a run.
            if (run.last) {
                Text(
                    formatMessageTime(LocalLanguage.current, message.timestamp),
                    modifier = Modifier.padding(top = 2.dp),
                    color = MutedText,
                    fontSize = 11.sp,
                )
            }
            if (showMenu) {
                // Reply, edit and reaction first close the menu and then forward the callback.
                // onDelete and onFeedback go through unchanged, because the menu itself calls
                // onDismiss after those actions.
                MessageActionsMenu(
                    message,
                    fileRef,
                    account,
                    onDismiss = { showMenu = false },
                    onDelete = onDelete,
                    onReply = {
                        showMenu = false
                        onReply()
                    },
                    onEdit = {
                        showMenu = false
                        onEdit()
                    },
                    onChooseReaction = { emoji ->
                        showMenu = false
                        onReact(emoji)
                    },
                    onFeedback = onFeedback,
                )
            }
        }
        // On the own side, a 10 dp gap plus the avatar slot mirror the other side's avatar plus
        // its 8 dp gap.
        if (own) {
            Spacer(Modifier.width(10.dp))
        }
        if (own) {
            if (run.last) {
                ChatAvatar(account.avatar, username, 38.dp, client = fileRef, onClick = { onProfile(account.username) })
            } else {
                Spacer(Modifier.width(38.dp))
            }
        }
    }
}

/**
 * Hosts the global room. It opens a ChatSocket for the client, lets NativeGroupEffect fill the
 * shared states while the room is joined, draws the rows through MessageListContent, and sends
 * input through ChatActionLambda. Scrolling works on two flags. stickToBottom is set by where the
 * user leaves the list. autoScrolling is raised by scrollToBottom so that its own moves never
 * reset stickToBottom. A highlightMessageId turns sticking off and scrolls to that message once it
 * has loaded.
 */
@Composable fun GlobalChatScreen(
    fileRef: BackendClient?,
    account: NativeAccount,
    highlightMessageId: String?,
    onHighlightConsumed: () -> Unit,
    onProfile: (String) -> Unit,
    onError: (String) -> Unit,
    active: Boolean,
) {
    val scope = rememberCoroutineScope()
    val feedback = rememberChatFeedback()
    val listState = rememberLazyListState()
    // A snapshot list. NativeGroupEffect fills it from the socket, and the list content, ownIds
    // and the scroll routine all read it.
    val messages = remember { mutableStateListOf<NativeChatMessage>() }
    // Only the draft and the picker flag are saveable, so they survive a configuration change. The
    // other states start again from their initial values.
    val draftState = rememberSaveable { mutableStateOf("") }
    var draft by draftState
    var showPicker by rememberSaveable { mutableStateOf(false) }
    val highlightDoneState = remember { mutableStateOf(false) }
    var highlightDone by highlightDoneState
    val highlightedIdState = remember { mutableStateOf<String?>(null) }
    var highlightedId by highlightedIdState
    val loadedState = remember { mutableStateOf(false) }
    var loaded by loadedState
    // Set to true when NativeGroupEffect has received the room's history. Together with "loaded",
    // it starts a second scroll to the bottom.
    val historyState = remember { mutableStateOf(false) }
    var historyReady by historyState
    // Starts as true, so the first messages to arrive pull the list to the bottom until the user
    // scrolls away.
    val stickState = remember { mutableStateOf(true) }
    var stickToBottom by stickState
    val autoState = remember { mutableStateOf(false) }
    var autoScrolling by autoState
    // Derived, so the scroll-to-bottom button recomposes only when the at-bottom answer changes,
    // not on every scroll offset.
    val atBottom = remember { derivedStateOf { isAtBottom(listState) } }
    // Remade only when the client changes. A new socket also restarts the room effect below,
    // because the effect is keyed on socket.
    val socket = remember(fileRef) { ChatSocket(fileRef) }
    // The typing callback is sent only while a socket exists. With a null socket, typing changes
    // are dropped.
    val typing = rememberTypingState(socket) { isTyping -> if (socket != null) DispatchingLambda(7, socket)(isTyping) }
    val focus = LocalFocusManager.current
    val room = rememberChatRoom(account.room)
    // replyTo and editing are normally held one at a time. The banner below shows editing first
    // when both are set.
    val replyState = remember { mutableStateOf<NativeChatMessage?>(null) }
    var replyTo by replyState
    val editState = remember { mutableStateOf<NativeChatMessage?>(null) }
    var editing by editState
    val sendingState = remember { mutableStateOf(false) }
    var sending by sendingState
    val loadingState = remember { mutableStateOf(false) }
    val cursorState = remember { mutableStateOf("") }
    var cursor by cursorState
    // Whether an older page is left: the room's start is reached when none is.
    val moreState = remember { mutableStateOf(false) }
    val reachedStart by remember { derivedStateOf { !moreState.value } }

    // Keeps scrolling to the last item until the list stays at the bottom (or the user scrolls away)
    suspend fun scrollToBottom(animate: Boolean, slow: Boolean = false, force: Boolean = false) {
        app.auth.scrollToBottom(listState, stickState, autoState, messages, loadingState, animate, slow, force)
    }

    // The ids of the user's own messages in the room: a bubble draws its GIF as the sender's.
    val ownIds = remember(account.username) {
        // Recomputed whenever the message list changes. It collects the server ids of every
        // message whose sender matches the username case-insensitively into a set.
        derivedStateOf { messages.filter { it.sender.equals(account.username, ignoreCase = true) }.mapTo(HashSet<Any?>()) { it.serverMessageId } }
    }
    // The room's socket effect resets the room's states and joins the room with a listener over
    // them (the history and paging through the buffer); leaving closes the socket.
    val buffer = remember(typing) { MessageBuffer(typing, loadedState, historyState) }
    // Keyed on socket and room. A change of either disposes the old listener and joins again with
    // the same shared states.
    DisposableEffect(socket, room) {
        // Without a socket, nothing is joined and disposal does nothing.
        if (socket == null) return@DisposableEffect onDispose { }
        NativeGroupEffect(
            messages, socket, PublicRoomStatus.connected, loadedState, moreState, draftState, sendingState, scope,
            buffer, account, loadingState, replyState, editState, room.typing, cursorState, onError,
        )(this) as DisposableEffectResult
    }
    // Follows the list's position. While scrollToBottom runs, autoScrolling is true and its steps
    // are ignored, so intermediate positions do not turn sticking off.
    LaunchedEffect(listState) {
        snapshotFlow { isAtBottom(listState) }.collect { bottom ->
            if (!autoScrolling) stickToBottom = bottom
        }
    }
    // A scroll gesture that leaves the bottom turns sticking off at once. It does not wait for the
    // position collector above.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (scrolling && !isAtBottom(listState)) stickToBottom = false
        }
    }
    // The first load jumps to the bottom in slow mode, which waits for the list to stay at the
    // bottom for 400 ms. force re-enables sticking even if it was off. A pending highlight skips
    // this jump so it cannot fight the highlight scroll.
    LaunchedEffect(loaded, "global") {
        if (loaded && highlightMessageId == null) scrollToBottom(animate = false, slow = true, force = true)
    }
    // A second pass when the history arrives. It is not forced, so it does nothing if the user has
    // already scrolled away.
    LaunchedEffect(loaded, historyReady, highlightMessageId) {
        if (loaded && historyReady && highlightMessageId == null) scrollToBottom(animate = false)
    }
    // A highlight target stops the list from following new messages, so scrollToBottom calls that
    // are not forced return at once.
    LaunchedEffect(highlightMessageId) {
        if (highlightMessageId != null) stickToBottom = false
    }
    // Each time the screen becomes active, it jumps to the bottom, forcing sticking back on.
    LaunchedEffect(active) {
        if (active) scrollToBottom(animate = false, force = true)
    }
    // Runs again on every change in message count, so a target that is not loaded yet is retried
    // as pages arrive. When it is found, the list scrolls to it, marks it, and reports the
    // highlight as consumed so the caller can clear highlightMessageId.
    LaunchedEffect(messages.size, highlightMessageId) {
        val target = highlightMessageId ?: return@LaunchedEffect
        val index = messages.indexOfFirst { it.serverMessageId == target }
        if (index < 0) return@LaunchedEffect
        listState.animateScrollToItem(index)
        highlightedId = target
        highlightDone = true
        onHighlightConsumed()
    }

    // imePadding lifts both the list and the input above the keyboard.
    Column(Modifier.fillMaxSize().imePadding()) {
        Box(Modifier.fillMaxWidth().weight(1f)) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The room's rows in their first-commit form: the skeleton while the room loads,
                // the empty room's placeholder, the load-older row, then each message's row.
                if (socket == null || fileRef == null) return@LazyColumn
                @Suppress("UNCHECKED_CAST")
                MessageListContent(
                    messages, loadedState, moreState, socket, loadingState as MutableState<Any?>,
                    cursorState as MutableState<Any?>, draftState, typing, editState, sendingState,
                    replyState as MutableState<Boolean>, fileRef, account, true, feedback,
                    onError as (Any?) -> Unit, onProfile as (Any?) -> Unit, ownIds as State<Boolean>,
                    highlightDoneState as MutableState<String>, highlightedIdState as MutableState<String>,
                )(this)
            }
            // Shown only when there are messages and the list is not at the bottom. A tap scrolls
            // with animation and forces sticking back on.
            if (!atBottom.value && messages.isNotEmpty()) {
                ScrollToBottomButton(
                    onClick = { scope.launch { scrollToBottom(animate = true, force = true) } },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 12.dp),
                )
            }
        }
        InputTopDivider()
        ConnectionNotice()
        // While editing, an empty string is reported, so the text of an edit is never sent as
        // typing activity.
        TypingReporter(room, if (editing == null) draft else "", account.username)
        // The edit-rejected notice is built ahead of time. The retry hint is put in place of the
        // {reason} placeholder, and the result is passed to ChatActionLambda.
        val editRejected = localized("mobile_edit_rejected", "Modification refusée : {reason}")
            .replace("{reason}", localized("mobile_retry_in_moments", "Réessaie dans un instant."))
        val quoted = editing ?: replyTo
        val inputModifier = chatInputModifier(listState)
        // A banner appears only while a reply or an edit is pending. It previews the quoted
        // message and offers a close button.
        val banner: (@Composable () -> Unit)? = if (quoted != null) {
            {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        messagePreview(quoted.sender, quoted.text),
                        modifier = Modifier.weight(1f),
                        color = MutedText,
                        fontSize = 12.sp,
                    )
                    // Closing clears the draft only when leaving an edit, because then the draft
                    // held the edited text. A plain reply keeps what was typed. The button is
                    // disabled while a send is in progress.
                    IconButton(
                        onClick = {
                            if (editing != null) draft = ""
                            editing = null
                            replyTo = null
                        },
                        enabled = !sending,
                    ) { Icon(Icons.Default.Close, contentDescription = null) }
                }
            }
        } else {
            null
        }
        // Input goes to the typing reporter only outside an edit. Sending ends the typing state
        // right after the send action runs.
        ChatInput(
            draft,
            "Écris quelque chose",
            onValueChange = { text ->
                draft = text
                if (editing == null) typing.onInput(text)
            },
            onSend = {
                // ChatActionLambda (mode 1) sends the draft as a reply to replyTo, or the edit of the
                // message being edited, which ends when the room answers (StateManager).
                if (socket != null) ChatActionLambda(socket, feedback, onError, editRejected, account, focus, draftState, editState, sendingState, replyState)()
                typing.clear()
            },
            onAttach = { showPicker = true },
            modifier = inputModifier,
            banner = banner,
        )
    }
    // A picked attachment is sent as a reply when a reply target exists. The reply target is then
    // cleared and confirmation feedback plays.
    if (showPicker) {
        AttachmentPicker(
            onDismiss = { showPicker = false },
            onPick = { picked ->
                showPicker = false
                socket?.sendMessage(picked, replyTo?.serverMessageId)
                replyTo = null
                feedback.confirm()
            },
        )
    }
}

/**
 * Search header. It has a query field, a match counter with up and down arrows, a close button,
 * and optional filter chips. Here previous is the number of matches and count is the zero-based
 * current one.
 */
@Composable internal fun SearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    previous: Int,
    count: Int,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onClose: () -> Unit,
    filter: ChatFilter?,
    filterLabel: String?,
    onFilter: ((String) -> Unit)?,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.weight(1f),
                placeholder = { Text(translate("Rechercher")) },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
            )
            // The counter and arrows appear once the trimmed query has at least 2 characters, or
            // when a filter other than All is set. For example, " a " alone shows nothing, while
            // "ab" shows them.
            if (query.trim().length >= 2 || filter != null && filter != ChatFilter.All) {
                // The label reads count + 1 over previous. For example, previous = 5 and count = 0
                // give "1/5". A zero total shows just "0".
                val label = if (previous == 0) "0" else "${count + 1}" + "/" + previous
                Text(
                    label,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = MutedText,
                    fontSize = 12.sp,
                )
                // Both arrows are disabled while there are no matches.
                IconButton(onPrevious, enabled = previous > 0) { Icon(Icons.Default.KeyboardArrowUp, contentDescription = null) }
                IconButton(onNext, enabled = previous > 0) { Icon(Icons.Default.KeyboardArrowDown, contentDescription = null) }
            }
            IconButton(onClose) { Icon(Icons.Default.Close, contentDescription = null) }
        }
        // Chips appear only when the caller passes a filter. Null filter, label and handler mean a
        // plain search.
        if (filter != null) {
            FilterChipsRow(current = filter, allLabel = filterLabel, onFilterChange = onFilter)
        }
    }
}

/**
 * Per-message actions. At most one view shows at a time, in this order of priority: delete
 * confirmation, report confirmation, timeout confirmation, otherwise the action sheet. Own
 * messages offer edit and delete. Other users' messages offer report and timeouts of 10, 60 or
 * 1440 minutes. busy disables every button and dismissal while a request is pending.
 */
@Composable internal fun MessageActionsMenu(
    message: NativeChatMessage,
    fileRef: BackendClient?,
    account: NativeAccount,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onReply: () -> Unit,
    onEdit: () -> Unit,
    onChooseReaction: (String) -> Unit,
    onFeedback: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val language = LocalLanguage.current
    val own = message.sender.equals(account.username, ignoreCase = true)
    // All four dialog states are keyed on the message id, so opening the menu for another message
    // starts from the sheet with nothing pending.
    var busy by remember(message.serverMessageId) { mutableStateOf(false) }
    var confirmDelete by remember(message.serverMessageId) { mutableStateOf(false) }
    var reporting by remember(message.serverMessageId) { mutableStateOf(false) }
    var timeoutMinutes by remember(message.serverMessageId) { mutableStateOf<Int?>(null) }
    if (confirmDelete) {
        // Deleting runs synchronously. busy is set, then onDelete is called and the whole menu is
        // closed through onDismiss.
        AlertDialog(
            onDismissRequest = { if (!busy) confirmDelete = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        busy = true
                        onDelete()
                        onDismiss()
                    },
                    enabled = !busy,
                ) { Text(translate("Supprimer")) }
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete = false }) { Text(translate("Annuler")) }
            },
            title = { Text(translate("Supprimer ce message ?")) },
            containerColor = DialogBackground,
        )
    } else if (reporting) {
        AlertDialog(
            onDismissRequest = { if (!busy) reporting = false },
            confirmButton = {
                val sent = translate("Signalement envoyé")
                val failed = translate("Échec du signalement")
                TextButton(
                    onClick = {
                        busy = true
                        scope.launch {
                            // ok is false only when the call throws. The success or failure notice
                            // is reported through onFeedback, and the menu closes either way.
                            val ok = runCatching { fileRef?.reportMessage(message.serverMessageId, message.sender) }.isSuccess
                            busy = false
                            onFeedback(if (ok) sent else failed)
                            onDismiss()
                        }
                    },
                    enabled = !busy,
                ) { Text(translate("Signaler")) }
            },
            dismissButton = {
                TextButton(onClick = { reporting = false }) { Text(translate("Annuler")) }
            },
            title = { Text(translate("Signaler ce message ?")) },
            text = { Text(messagePreview(message.sender, message.text)) },
            containerColor = DialogBackground,
        )
    } else if (timeoutMinutes != null) {
        // timeoutMinutes is not null in this branch, so the 10 is never used. The value chosen on
        // the sheet is passed through.
        val minutes = timeoutMinutes ?: 10
        // Any value other than 10 or 60 gets the 24 h label. For example, 1440 becomes "24 h". On
        // success, the same label is the feedback text.
        val label = when (minutes) {
            10 -> localized("mobile_timeout_10m", "10 min")
            60 -> localized("mobile_timeout_1h", "1 h")
            else -> localized("mobile_timeout_24h", "24 h")
        }
        AlertDialog(
            onDismissRequest = { if (!busy) timeoutMinutes = null },
            confirmButton = {
                val failed = translate("Action impossible")
                TextButton(
                    onClick = {
                        busy = true
                        scope.launch {
                            // Same pattern as the report: busy is held until the request returns,
                            // and the menu closes whether it succeeded or failed.
                            val ok = runCatching { fileRef?.timeoutUser(message.sender, minutes) }.isSuccess
                            busy = false
                            onFeedback(if (ok) label else failed)
                            onDismiss()
                        }
                    },
                    enabled = !busy,
                ) { Text(translate("Confirmer")) }
            },
            dismissButton = {
                TextButton(onClick = { timeoutMinutes = null }) { Text(translate("Annuler")) }
            },
            title = { Text(translate("Exclure temporairement ?")) },
            text = { Text(message.sender + " · " + label) },
            containerColor = DialogBackground,
        )
    } else {
        // The sheet's title previews the sender and text. Dismissing the sheet is ignored while
        // busy.
        val sheetTitle = messagePreview(message.sender, message.text)
        MessageActionSheet(
            own,
            onDismiss = { if (!busy) onDismiss() },
            onPickReaction = onChooseReaction,
            title = sheetTitle,
        ) {
            val copied = translate("Message copié")
            TextButton(onClick = { onReply() }, enabled = !busy) { Text(translate("Répondre")) }
            // The system clipboard service may be missing, in which case nothing is copied. The
            // "copied" feedback still shows and the menu closes.
            TextButton(
                onClick = {
                    val clipboard = context.getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText("message", message.text))
                    onFeedback(copied)
                    onDismiss()
                },
                enabled = !busy,
            ) { Text(translate("Copier")) }
            // gen: "Traduire" where MessageContextMenu offers it (someone else's plain text, on arm64):
            // TranslateMessage shows its result in the bubble's TranslationBar, its notices as feedback.
            if (TranslationHelper.hasArm64Support && !own && message.text.isNotBlank() && !isGifMarkup(message.text)) {
                // The translation runs in TranslationHelper's own scope, so it outlives this menu,
                // which closes right away. The result appears in the bubble's TranslationBar.
                TextButton(onClick = {
                    TranslationHelper.scope.launch { TranslateMessage(message.serverMessageId, message.text, language, onFeedback, context)() }
                    onDismiss()
                }, enabled = !busy) { Text(localized("translate_action", "Traduire")) }
            }
            if (own) {
                TextButton(onClick = { onEdit() }, enabled = !busy) { Text(translate("Modifier")) }
                TextButton(onClick = { confirmDelete = true }, enabled = !busy) { Text(translate("Supprimer")) }
            } else {
                TextButton(onClick = { reporting = true }, enabled = !busy) { Text(translate("Signaler")) }
                // Each timeout button only chooses a duration and opens the confirmation dialog.
                // Nothing is sent until the dialog is confirmed.
                TextButton(onClick = { timeoutMinutes = 10 }, enabled = !busy) {
                    Text(localized("mobile_timeout_10m", "10 min"))
                }
                TextButton(onClick = { timeoutMinutes = 60 }, enabled = !busy) {
                    Text(localized("mobile_timeout_1h", "1 h"))
                }
                TextButton(onClick = { timeoutMinutes = 1440 }, enabled = !busy) {
                    Text(localized("mobile_timeout_24h", "24 h"))
                }
            }
            // The sheet ends with the message's time, formatted in the current language.
            Text(formatMessageTime(language, message.timestamp), color = MutedText, fontSize = 11.sp)
        }
    }
}

// The state accessors the chat screens' compiled actions call (ChatComposablesKt.clearFlag(state)
// and the like, from Java).
/** A Boolean state goes back to false, any other state to null. */
@Suppress("UNCHECKED_CAST")
fun androidx.compose.runtime.MutableState<*>.clearFlag() {
    // The choice depends on the current value, not the declared type. A state holding true becomes
    // false, while one holding a string or null becomes null.
    val state = this as androidx.compose.runtime.MutableState<Any?>
    state.value = if (state.value is Boolean) false else null
}

/** [setFlag] (AuthScreens.kt) as the Java callers reach it through this facade. */
@JvmName("setFlag")
fun setFlagFromJava(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = setFlag(state, value)

/**
 * A second entry point with the same behaviour as setFlag, for callers that use this name.
 */
fun setEnabledFlag(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = setFlag(state, value)

/**
 * Reads the value without writing it, for callers that cannot use Kotlin property delegates.
 */
fun readToggle(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

// compose: [setFlagState] as the compiled actions reach it through this facade (StateResetAction,
// ToggleAction, VibrationAction).
@JvmName("setFlagState")
fun setFlagStateFromJava(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = setFlagState(state, value)

/**
 * GlobalChatScreen's scroll-to-bottom, on the states it reads and sets: whether the list follows
 * the bottom ([stickState]), whether a scroll of its own runs ([autoState]), the messages, and
 * whether an older page loads ([loadingState], absent where the caller has none). The compiled
 * forms of the room (SocketReconnector, SearchQueryHandler, ShowEligibleTooltip, ReloadSettingsJob,
 * DebouncedSearchCoroutine) call it with these arguments in this order.
 */
@Suppress("UNCHECKED_CAST")
suspend fun scrollToBottom(
    listState: androidx.compose.foundation.lazy.LazyListState,
    stickState: androidx.compose.runtime.MutableState<*>,
    autoState: androidx.compose.runtime.MutableState<*>,
    messages: List<*>,
    loadingState: androidx.compose.runtime.MutableState<*>?,
    animate: Boolean,
    slow: Boolean = false,
    force: Boolean = false,
) {
    // Delegating to the passed-in states means every read and write here goes to the caller's
    // state objects, which the screen's collectors also observe.
    var stickToBottom by stickState as androidx.compose.runtime.MutableState<Boolean>
    var autoScrolling by autoState as androidx.compose.runtime.MutableState<Boolean>
    // A delegated property, so each read checks loadingState again, including inside the
    // snapshotFlow below. A null loadingState counts as not loading.
    val loadingOlder: Boolean by kotlin.properties.ReadOnlyProperty { _, _ -> loadingState?.value == true }
    // Without force, a list the user has left is not moved. With force, sticking is turned back on
    // first.
    if (!stickToBottom && !force) return
    // Raised before any scrolling, so the screen's position collector does not treat the moves
    // below as the user leaving the bottom.
    autoScrolling = true
    if (force) stickToBottom = true
    try {
        // Waits until the list has laid out at least one item per message, plus one more for the
        // load-older row while loading. Without this wait, the last index could point at an item
        // before the newest message. Example: 30 messages while loading need 31 items.
        snapshotFlow {
            listState.layoutInfo.totalItemsCount >= messages.size + if (loadingOlder) 1 else 0
        }.first { it }
        var animateNext = animate
        var settledSince = 0L
        // Slow mode waits for 400 ms at the bottom across up to 120 frames. Fast mode tries 12
        // frames and stops on the first frame that is at the bottom.
        val settleNanos = if (slow) 400_000_000L else 0L
        val attempts = if (slow) 120 else 12
        for (attempt in 0 until attempts) {
            // Checked before each attempt, so a user scroll during the loop stops it.
            if (!stickToBottom) return
            val last = listState.layoutInfo.totalItemsCount - 1
            // Nothing has been laid out yet, so the loop waits one frame. The attempt is still
            // counted.
            if (last < 0) {
                withFrameNanos { }
                continue
            }
            if (!isAtBottom(listState)) {
                // Only the first move is animated. Later corrections jump straight to the end, so
                // new items that arrive mid-scroll are caught without stacking animations.
                if (animateNext) listState.animateScrollToItem(last) else listState.scrollToItem(last)
                animateNext = false
                settledSince = 0L
            }
            // Waits one frame so the scroll and any new items are laid out before the position is
            // checked again.
            val frameTime = withFrameNanos { it }
            if (!stickToBottom) return
            if (isAtBottom(listState)) {
                if (!slow) return
                // The settle timer starts on the first frame found at the bottom. For example, at
                // bottom at t0, it returns once a frame at t0 plus 400 ms or later arrives.
                if (settledSince == 0L) settledSince = frameTime
                if (frameTime - settledSince >= settleNanos) return
            } else {
                // Leaving the bottom again, for instance because a new message grew the list,
                // restarts the settle wait.
                settledSince = 0L
            }
        }
    } finally {
        // Runs on every exit, including a return, cancellation or the end of the attempts.
        // autoScrolling is lowered, and sticking is turned back on if the list did end at the
        // bottom.
        autoScrolling = false
        if (isAtBottom(listState)) stickToBottom = true
    }
}
