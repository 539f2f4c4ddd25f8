/*
 * Draws the two private-chat screens. The Private tab lists random chat, user search hits, groups
 * and sorted conversations, and the conversation screen shows stored history plus live socket
 * traffic above a composer. Each screen keeps its data in remembered Compose state. The
 * conversation keys most of that state on the contact, so switching contact starts fresh.
 * LaunchedEffect and DisposableEffect blocks load, search and listen, and they write into those
 * states, which the layout rereads on recomposition. Many helpers take the states untyped through
 * the any() cast at the end of the file, so they receive the same state objects rather than
 * copies.
 */
package views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import com.backend.social.nativeapp.ChatActionTask
import com.backend.social.nativeapp.ComposableLambdaCache
import com.backend.social.nativeapp.ComposerInputListener
import com.backend.social.nativeapp.GifPicker
import com.backend.social.nativeapp.MessageInput
import com.backend.social.nativeapp.PanelKeys
import com.backend.social.nativeapp.sendGif
import com.backend.social.nativeapp.startVoiceRecording
import com.backend.social.nativeapp.ComposerController
import com.backend.social.nativeapp.ProgressChangeHandler
import com.backend.social.nativeapp.PrivateMessageItem
import androidx.compose.runtime.rememberUpdatedState
import com.backend.social.nativeapp.MessageContentComposable
import androidx.compose.runtime.currentComposer
import com.backend.social.nativeapp.LocalLanguage
import com.backend.social.nativeapp.markContactAndDismissNotification
import com.backend.social.nativeapp.VoiceAttachment
import com.backend.social.nativeapp.VoiceRecorder
import com.backend.social.nativeapp.VoiceUploadAction
import com.backend.social.nativeapp.handleRecordPermission
import com.backend.social.nativeapp.recordedFile
import com.backend.social.nativeapp.recordingBar
import com.backend.social.nativeapp.registerVoiceDisposal
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.RandomChatButton
import app.auth.RandomChatDialog
import com.backend.social.nativeapp.AppColors
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ChatSocketClient
import com.backend.social.nativeapp.DispatchingLambda
import com.backend.social.nativeapp.TypingIndicator
import com.backend.social.nativeapp.TypingState
import com.backend.social.nativeapp.disposableConversationListener
import com.backend.social.nativeapp.NativeAccount
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.NativeConversation
import com.backend.social.nativeapp.NativeGroup
import com.backend.social.nativeapp.NativePrivateMessage
import com.backend.social.nativeapp.fetchMessages
import androidx.compose.runtime.MutableState
import app.auth.SearchField
import app.auth.UserAvatar
import app.auth.rememberVibrationHelper
import com.backend.social.nativeapp.ChatStateAction
import com.backend.social.nativeapp.GroupMember
import com.backend.social.nativeapp.MessageListContent2
import com.backend.social.nativeapp.ChatLoadCoroutine
import com.backend.social.nativeapp.SearchResultsCoroutine
import com.backend.social.nativeapp.SortComparator
import com.backend.social.nativeapp.runCatchingSuspend
import androidx.compose.material.icons.filled.Search
import com.backend.social.nativeapp.ChatSearchUi
import com.backend.social.nativeapp.ConversationFilter
import com.backend.social.nativeapp.ActionLambda3
import com.backend.social.nativeapp.ChatActionLambda3
import com.backend.social.nativeapp.LoadPrivateDataTask
import com.backend.social.nativeapp.ChatUiActions
import com.backend.social.nativeapp.translateWithFallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The Private tab (ChatScreen.privateGroupView): random chat, the user search, groups, then the
 * conversations (pinned first, then the newest), each with its long-press menu.
 */
@Composable
internal fun PrivateTabView(
    client: BackendClient,
    account: NativeAccount,
    onProfile: (Any?) -> Unit,
    onOpenContact: (Any?) -> Unit,
    onOpenGroup: (Any?) -> Unit,
    onGroupsDialog: () -> Unit,
    randomRequested: Boolean,
    onRandomHandled: () -> Unit,
) {
    // Whether the random-chat dialog shows. The button or a pending start request sets it, and a
    // match or a dismissal clears it.
    var showRandom by remember { mutableStateOf(false) }
    // The one error text shown in the list. The loaders set it through report, and a tap on the
    // text clears it.
    var error by remember { mutableStateOf<String?>(null) }
    // ChatLoadCoroutine fills this; groups reads it once per composition, so every group item sees
    // the same list.
    val groupsState = remember { mutableStateOf<List<NativeGroup>>(emptyList()) }
    val groups = groupsState.value
    val loading = remember { mutableStateOf(false) }
    val refreshing = remember { mutableStateOf(false) }
    val conversationsState = remember { mutableStateOf<List<NativeConversation>>(emptyList()) }
    // The stored list keeps whatever order the loader wrote, and each recomposition sorts a new
    // copy with SortComparator(0).
    val conversations = conversationsState.value.sortedWith(SortComparator(0))
    // Handed only to ChatLoadCoroutine and MessageListContent2; the empty-list text below waits
    // for it.
    val loadedState = remember { mutableStateOf(false) }
    val loaded = loadedState.value
    val scope = rememberCoroutineScope()
    val haptics = rememberVibrationHelper()
    // Copies account.blockedUsers once per username. A new value of blockedUsers for the same
    // username does not replace this copy.
    val blocked = remember(account.username) { mutableStateOf(account.blockedUsers) }
    // The search text; the field cuts it to 20 characters.
    val query = remember { mutableStateOf("") }
    var found by remember { mutableStateOf<List<GroupMember>>(emptyList()) }
    // Untyped error sink for the helpers: null clears the message, and any other value must be a
    // String.
    val report: (Any?) -> Unit = { error = it as String? }

    // A pending start request (deep link or "next random match") opens the search once.
    LaunchedEffect(randomRequested) {
        // Keyed on the flag, so true opens the dialog once and tells the caller to clear its
        // request. A later false restarts the effect, which then does nothing.
        if (randomRequested) {
            showRandom = true
            onRandomHandled()
        }
    }
    // The conversations with their unread flag (ReadStateStore), then the groups.
    LaunchedEffect(
        account.username,
        ChatLoadCoroutine(scope, loading, client, conversationsState, report, groupsState, loadedState, refreshing, null)
            as suspend CoroutineScope.() -> Unit,
    )
    // The user search (GET /search-users) follows the typed text, from two characters on.
    LaunchedEffect(query.value) {
        // Debounce. Each change of query.value cancels and restarts this effect, so only text left
        // unchanged for 300 ms reaches the search.
        delay(300)
        // The untyped result is cast to a member list. Any failure it reports sets error and
        // empties the hits.
        found = runCatchingSuspend { @Suppress("UNCHECKED_CAST") (SearchResultsCoroutine(client, query)() as List<GroupMember>) }
            .getOrElse { error = it.message; emptyList() }
    }
    // Kept outside the list. A match closes the dialog and opens that contact through
    // onOpenContact, and dialog errors land in the same error text.
    if (showRandom) {
        RandomChatDialog(
            backend = client,
            onMatched = {
                showRandom = false
                onOpenContact(it)
            },
            onDismiss = { showRandom = false },
            onError = { error = it },
        )
    }

    // Items follow a fixed order: random-chat button, search field, user hits, error, groups
    // heading, groups, messages heading, then conversations.
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
        item { RandomChatButton(onClick = { showRandom = true }) }
        item {
            Box(Modifier.padding(top = 12.dp)) {
                // take(20) also cuts pasted text. The clear action empties the query, which
                // restarts the search effect above.
                SearchField(query.value, { query.value = it.take(20) }, true, query.value.isNotEmpty()) { query.value = "" }
            }
        }
        // The u: and g: prefixes keep a username and a group id with the same text from sharing a
        // key, since LazyColumn keys must be unique.
        items(found, key = { "u:" + it.username }) { user ->
            ConversationRow(title = user.username, preview = "", onClick = { onOpenContact(user.username) }, onAvatar = { onProfile(user.username) })
        }
        // Present as an item only while error is non-null.
        error?.let { message ->
            item {
                Text(message, color = NativeColors.paletteRed1, fontSize = 12.sp, modifier = Modifier.clickable { error = null }.padding(vertical = 6.dp))
            }
        }
        item {
            Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Groupes", color = AppColors.text, fontWeight = FontWeight.SemiBold, fontSize = 15.sp, modifier = Modifier.weight(1f))
                TextButton(onClick = onGroupsDialog) { Text("Gérer") }
            }
        }
        // A group with a blank lastMessage shows its size instead, for example membersCount 3
        // gives "3 membres". Otherwise it shows "sender : message". Both taps open the group by
        // id.
        items(groups, key = { "g:" + it.id }) { group ->
            ConversationRow(
                title = group.name,
                preview = if (group.lastMessage.isBlank()) "${group.membersCount} membres" else "${group.lastMessageSender} : ${group.lastMessage}",
                onClick = { onOpenGroup(group.id) },
                onAvatar = { onOpenGroup(group.id) },
            )
        }
        item {
            Text("Messages", color = AppColors.text, fontWeight = FontWeight.SemiBold, fontSize = 15.sp, modifier = Modifier.padding(top = 16.dp, bottom = 4.dp))
        }
        // Needs loaded as well, so an empty list during the first load shows no text.
        if (loaded && conversations.isEmpty()) {
            item { Text("Aucune conversation pour le moment.", color = AppColors.muted, fontSize = 13.sp, modifier = Modifier.padding(vertical = 8.dp)) }
        }
        // The rows and their long-press menus (ConversationItemRenderer): pin, block toggle, delete my
        // messages, delete the chat.
        MessageListContent2(
            conversations, client, onOpenContact, onProfile, scope, haptics, report, blocked,
            conversationsState.any(), loading.any(), groupsState.any(), loadedState.any(), refreshing.any(),
        ).invoke(this)
    }
}

/**
 * One list row: avatar, then a title and a one-line preview. The row tap and the avatar tap are
 * separate actions.
 */
@Composable
private fun ConversationRow(title: String, preview: String, onClick: () -> Unit, onAvatar: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        UserAvatar("", title, 40, onClick = onAvatar)
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the texts the width left after the avatar and spacer, so long titles
        // and previews ellipsize instead of widening the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = AppColors.text, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(preview, color = AppColors.muted, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * A private conversation (ChatScreen.channelView): the stored history (GET /get-messages), then
 * live messages, edits, deletions, reactions, typing and presence over ChatSocketClient; the
 * disappearing-messages timer (EphemeralUi) and the search in the conversation (ChatSearchUi).
 */
@Composable
internal fun PrivateConversationView(
    client: BackendClient,
    account: NativeAccount,
    contact: String,
    draft: String?,
    onDraftUsed: () -> Unit,
    onProfile: (Any?) -> Unit,
    onBack: (Any?) -> Unit,
    onNextRandom: (() -> Unit)?,
) {
    // Shared by the typing indicator, socket listener, voice upload and TTL save. Its coroutines
    // are cancelled when the view leaves composition.
    val scope = rememberCoroutineScope()
    // A fresh list per contact. The history load and the socket listener both write it, and the
    // listener may do so before the history arrives.
    val messages = remember(contact) { mutableStateListOf<NativePrivateMessage>() }
    // Set by the socket listener; the header shows "Connexion…" while it is false.
    val connectedState = remember(contact) { mutableStateOf(false) }
    val connected by connectedState
    // The contact's presence from the socket. It is shown only once connected.
    val onlineState = remember(contact) { mutableStateOf(false) }
    val online by onlineState
    // Per-contact record of who is typing. The header reads typingByUser, and runExpiry below
    // clears old entries.
    val typing = remember(contact) { TypingState() }
    var error by remember(contact) { mutableStateOf<String?>(null) }
    // The composer starts from the conversation's stored draft (ChatStateAction 1), else empty.
    @Suppress("UNCHECKED_CAST")
    val inputState = remember(contact) { ChatStateAction(contact, 1)() as MutableState<String> }
    // The composer text. ComposerInputListener, ChatActionTask and the edit or reply bar all write
    // this same state.
    var input by inputState
    val replyState = remember(contact) { mutableStateOf<NativePrivateMessage?>(null) }
    // The message being replied to. It is set by a swipe through the row callback and shown above
    // the field.
    var replyTarget by replyState
    val editingState = remember(contact) { mutableStateOf<NativePrivateMessage?>(null) }
    // The message being edited; while it is non-null, the bar above the field shows it in place of
    // the reply.
    var editing by editingState
    // The message whose menu is open; only the rows receive it.
    val menuState = remember(contact) { mutableStateOf<NativePrivateMessage?>(null) }
    val haptics = rememberVibrationHelper()
    // Like the tab's copy, it is taken from account.blockedUsers once per username.
    val blockedState = remember(account.username) { mutableStateOf(account.blockedUsers) }
    val language = LocalLanguage.current
    // Starts at 0 and takes the loaded value below. The socket listener and the save handler also
    // receive it.
    val ttlState = remember(contact) { mutableStateOf(0) }
    var ttlSeconds by ttlState
    // Whether the TTL sheet shows. Both header buttons set it, and the sheet's dismissal clears
    // it.
    val ttlSheetState = remember(contact) { mutableStateOf(false) }
    var ttlSheet by ttlSheetState
    // Passed to ProgressChangeHandler, which holds it while a new TTL is being saved.
    val ttlSaving = remember(contact) { mutableStateOf(false) }
    val searchingState = remember(contact) { mutableStateOf(false) }
    var searching by searchingState
    // The current search result and the message being edited, which the rows highlight.
    val currentHit = remember(contact) { mutableStateOf<String?>(null) }
    val editedId = remember(contact) { mutableStateOf<String?>(null) }
    val searchQueryState = remember(contact) { mutableStateOf("") }
    var searchQuery by searchQueryState
    // Search starts with every message kind.
    val searchFilterState = remember(contact) { mutableStateOf(ConversationFilter.All) }
    var searchFilter by searchFilterState
    // An index into results, not into messages. Query, filter and mode changes reset it to 0.
    var resultIndex by remember(contact) { mutableStateOf(0) }
    // One client per contact. typingOut is keyed on it, so a new contact also gets a new typing
    // indicator.
    val socket = remember(contact) { ChatSocketClient(client) }
    // My typing signal (typing_status), started by a non-blank draft.
    val typingOut = remember(socket) { TypingIndicator(scope) { DispatchingLambda(6, socket)(it) } }
    // Not keyed on contact: the same scroll state carries across contacts, and the effects below
    // move it.
    val listState = rememberLazyListState()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Released after each send attempt (ChatActionTask), as the room's composer does.
    val composerFocus = remember(focusManager) { object : ComposerController { override fun reset() = focusManager.clearFocus() } }
    // Not keyed on contact: one recorder serves the whole view, and registerVoiceDisposal receives
    // it with the effect scope.
    val recorder = remember { VoiceRecorder(context) }
    // True while a voice upload runs. The recording bar refuses sending until it clears.
    val voiceSending = remember(contact) { mutableStateOf(false) }
    // The uploaded voice attachment waiting to be sent; the bar's discard callback drops it.
    val pendingVoice = remember(contact) { mutableStateOf<VoiceAttachment?>(null) }
    // Whether the GIF picker shows. The field's GIF button sets it, and dismissing clears it.
    val gifPicker = remember(contact) { mutableStateOf(false) }
    // Forwards granted or denied to handleRecordPermission, which reports problems through error.
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        handleRecordPermission({ message: Any? -> error = message as String }, recorder, granted)
    }
    DisposableEffect(recorder) { registerVoiceDisposal(recorder, this) }

    // A non-blank shared text replaces the composer's content, and onDraftUsed then lets the
    // caller drop it so it is not applied again. A null or blank draft leaves the stored draft
    // alone.
    LaunchedEffect(draft) {
        if (!draft.isNullOrBlank()) {
            input = draft
            onDraftUsed()
        }
    }
    // Runs once per contact: TTL first, then history. Both sit in one try, so a TTL failure also
    // skips the history.
    LaunchedEffect(contact) {
        try {
            // The timer (FetchEphemeralTtl) loads off the main thread, through LoadPrivateDataTask.
            ttlSeconds = (LoadPrivateDataTask(client, contact, null) as suspend () -> Any?)() as Int
            val history = fetchMessages(client, contact)
            // Live messages survive only if the history lacks their serverMessageId, and they go
            // after it. For example, history a,b and live b,c give a,b,c.
            val live = messages.filter { m -> history.none { it.serverMessageId == m.serverMessageId } }
            // Clearing and refilling the same list, rather than replacing it, keeps the rows and
            // the socket listener on one object.
            messages.clear()
            messages.addAll(history + live)
        } catch (e: CancellationException) {
            // Rethrown so that leaving or switching contact cancels the load instead of being
            // reported as an error.
            throw e
        } catch (e: Exception) {
            // An exception without a message gets this fixed text.
            error = e.message ?: "Impossible de charger la conversation."
        }
    }
    // The socket's events (DisposableConversationListener's ConversationListener); leaving stops my
    // typing signal and closes the socket.
    DisposableEffect(contact, effect = disposableConversationListener(
        socket, contact, scope, connectedState.any(), messages, typing, onlineState.any(), ttlState.any(), { error = it as String? }, typingOut,
    ))
    // The expiry coroutine lives as long as the contact; a contact change or leaving cancels it.
    LaunchedEffect(contact) { typing.runExpiry() }
    // Opening the conversation, and each message the contact sends into it, marks it read.
    LaunchedEffect(contact, messages.lastOrNull { it.sender.equals(contact, ignoreCase = true) }?.serverMessageId) {
        markContactAndDismissNotification(contact, context)
    }
    // Keyed on size: each added or removed message scrolls to the last row, and an edit that keeps
    // the size does not.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1)
    }

    // imePadding keeps the composer above the on-screen keyboard.
    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // The shell's top bar closes the conversation ("Retour"); [onBack] is its snackbar message.
            Spacer(Modifier.width(8.dp))
            UserAvatar("", contact, 36, client) { onProfile(contact) }
            Spacer(Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f).clickable { onProfile(contact) }) {
                Text(contact, color = AppColors.text, fontWeight = FontWeight.SemiBold, fontSize = 17.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Order matters: typing wins over everything, and presence shows only once
                // connected. For example, disconnected but online shows "Connexion…".
                Text(
                    when {
                        typing.typingByUser.isNotEmpty() -> "En train d'écrire..."
                        !connected -> "Connexion…"
                        online -> "En ligne"
                        else -> "Hors ligne"
                    },
                    color = AppColors.muted,
                    fontSize = 12.sp,
                )
            }
            // Present only when the caller passes onNextRandom.
            if (onNextRandom != null) TextButton(onClick = onNextRandom) { Text("Suivant") }
            // Calls ChatUiActions with 2 while searching and 0 otherwise, acting on the four
            // search states. resultIndex returns to 0 either way.
            IconButton(onClick = { ChatUiActions(searchingState.any(), searchQueryState.any(), searchFilterState.any(), currentHit.any(), if (searching) 2 else 0)(); resultIndex = 0 }) {
                Icon(Icons.Filled.Search, contentDescription = translateWithFallback("mobile_search_in_chat_placeholder", "Rechercher dans la discussion"), tint = AppColors.text)
            }
            // Gets the same TTL and sheet-opening callback as the call below the error text; only
            // the third argument differs, 2 here and 0 there.
            ChatActionLambda3(ttlSeconds, { ttlSheet = true }, 0, 2).invoke(currentComposer, 0)
        }
        error?.let {
            // Tapping the error clears it.
            Text(it, color = NativeColors.paletteRed1, fontSize = 12.sp, modifier = Modifier.fillMaxWidth().clickable { error = null }.padding(horizontal = 16.dp, vertical = 4.dp))
        }
        // Search in the conversation (ChatSearchUi): the positions of the matching messages, one
        // of which is the current result.
        val results = if (searching) {
            // The lambdas give ChatSearchUi an untyped message's sender, text and voice flag, and
            // my username is passed too.
            ChatSearchUi.filterMessages(messages, searchQuery, searchFilter, account.username, { (it as NativePrivateMessage).sender }, { (it as NativePrivateMessage).text }, { (it as NativePrivateMessage).voiceId != null })
        } else {
            emptyList()
        }
        // The index is clamped into range, so a shrinking result list still picks a hit. For
        // example, index 4 with 3 results picks position 2, and 0 results give null.
        val current = results.getOrNull(resultIndex.coerceAtMost(results.size - 1).coerceAtLeast(0))
        if (searching) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The first commit's search slots (ComposableLambdaCache): placeholder, search icon, clear, previous, next.
                    OutlinedTextField(
                        value = searchQuery,
                        onValueChange = { searchQuery = it; resultIndex = 0 },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        placeholder = { ComposableLambdaCache.SearchInChatPlaceholderLambda(currentComposer, 0) },
                        leadingIcon = { ComposableLambdaCache.SearchIconButtonLambda(currentComposer, 0) },
                        trailingIcon = { IconButton(onClick = { searchQuery = ""; resultIndex = 0 }) { ComposableLambdaCache.ClearButtonLambda(currentComposer, 0) } },
                    )
                    // The 1-based rank of the current hit, for example the second of five reads "2
                    // / 5".
                    Text(if (current == null) "0 / 0" else "${results.indexOf(current) + 1} / ${results.size}", color = AppColors.muted, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 6.dp))
                    // Disabled below two results, so the modulo never divides by 0. Adding
                    // results.size first keeps the rank non-negative: rank 0 of 3 goes to 2.
                    IconButton(enabled = results.size > 1, onClick = { resultIndex = (results.indexOf(current) + results.size - 1) % results.size }) {
                        ComposableLambdaCache.PreviousResultIconLambda(currentComposer, 0)
                    }
                    // Wraps forward: rank 2 of 3 goes to 0.
                    IconButton(enabled = results.size > 1, onClick = { resultIndex = (results.indexOf(current) + 1) % results.size }) {
                        ComposableLambdaCache.SearchNextButtonLambda(currentComposer, 0)
                    }
                }
                // A new filter restarts from the first hit.
                ChatSearchUi.SearchFilterRow(searchFilter, contact) { searchFilter = it; resultIndex = 0 }
            }
        }
        // The server ids of all hits, in a State that each composition updates; positions past the
        // end of messages are dropped.
        val hits = rememberUpdatedState(results.mapNotNull { messages.getOrNull(it)?.serverMessageId }.toSet())
        // Keyed on the position, so moving to another hit records its id for the highlight and
        // scrolls to it. Leaving search sets the id to null.
        LaunchedEffect(current) {
            currentHit.value = current?.let { messages.getOrNull(it)?.serverMessageId }
            if (current != null) listState.animateScrollToItem(current)
        }
        // Mirrors the edited message's id for the rows' highlight; null when no edit is open.
        LaunchedEffect(editing) { editedId.value = editing?.serverMessageId }
        ChatActionLambda3(ttlSeconds, { ttlSheet = true }, 0, 0).invoke(currentComposer, 0)
        if (ttlSheet) {
            // ProgressChangeHandler receives the saving, TTL and sheet states and is cast to the
            // (Int) -> Unit the sheet calls with the chosen value.
            ActionLambda3(contact, ttlSeconds, online, { ttlSheet = false }, ProgressChangeHandler(scope, ttlSaving, client, contact, ttlState, ttlSheetState, { it: Any? -> error = it as String }) as (Int) -> Unit, 0).invoke(currentComposer, 0)
        }
        // weight(1f) lets the list take the height left after the header, search, recording bar
        // and composer.
        LazyColumn(state = listState, modifier = Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Keys are serverMessageId, so two messages with the same id in the list would break
            // the keys; the merge above dedupes history against live messages.
            items(messages.size, key = { messages[it].serverMessageId }) { index ->
                // The row (PrivateMessageItem: date, swipe to reply, PrivateMessageComposable's bubble and menu).
                PrivateMessageItem(
                    messages, messages, replyState, editingState, client, account, searching, socket,
                    { it: NativePrivateMessage -> replyTarget = it }, { it: String -> error = it }, hits, searchingState, currentHit, editedId,
                    menuState, inputState, haptics, scope, context, blockedState, language,
                ).run { invoke(index) }
            }
        }
        // Sending is allowed only while no upload runs. A finished recording starts
        // VoiceUploadAction on scope with its file and duration in ms.
        recordingBar(
            recorder,
            !voiceSending.value,
            { file, durationMs ->
                scope.launch { VoiceUploadAction(client, file, durationMs, socket, recorder, { error = it }, voiceSending, pendingVoice).run() }
            },
            { pendingVoice.value = null },
            { error = it },
            null,
            androidx.compose.runtime.currentComposer,
            0,
        )
        // The mic is disabled while recording and while a recorded file waits; the input takes the
        // width left beside it.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The microphone asks for the permission first (StartRecordingAction); its content is the
            // first commit's record button (ComposableLambdaSwitch.RecordVoiceButton).
            IconButton(
                enabled = !recorder.isRecording && recorder.recordedFile.value == null,
                onClick = { startVoiceRecording(context, activity.PermissionLauncher(micPermission), recorder, { message: Any? -> error = message as String }) },
            ) { PanelKeys.keyThree.invoke(currentComposer, 0) }
            // The first commit's message input: the GIF button opens the catalog's picker, the edit or
            // reply bar (MessageContentComposable, whose close button cancels the edit or drops the
            // reply) shows above the field, and the send is ChatActionTask.
            MessageInput(
                input,
                "Message",
                { ComposerInputListener(typingOut, inputState, 1)(it) },
                ChatActionTask(socket, account, haptics, { error = it }, composerFocus, inputState, editingState, replyState),
                { gifPicker.value = true },
                modifier = Modifier.weight(1f),
                extra = (editing ?: replyTarget)?.let { target -> { MessageContentComposable(target, account, inputState, editingState, replyState).invoke(currentComposer, 0) } },
            )
        }
    }
    // The picked GIF's id goes to sendGif along with the reply and picker states.
    if (gifPicker.value) {
        GifPicker(onDismiss = { gifPicker.value = false }) { sendGif(socket, haptics, { error = it }, gifPicker, replyState, it.id) }
    }
}

/** A typed state as the untyped one the decompiled actions take. */
@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.any(): MutableState<Any?> = this as MutableState<Any?>
