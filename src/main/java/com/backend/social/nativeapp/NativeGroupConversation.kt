package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/**
 * The open group conversation (NativeGroupContent's groupId branch): the group's history from
 * GET /groups/{id}/messages, live messages, reactions, deletions and typing over the group socket,
 * and a composer that sends text (optionally as a reply). [draft] is the shell's pending shared
 * text: it fills the composer once, then [onDraft] marks it used. [onMessage] is the shell's message
 * line (NativeGroupContent's onBack: ChatHomeContent's showMessage, which takes a String). The
 * conversation closes through the shell's back handler, which clears the open group.
 */
@Suppress("UNCHECKED_CAST")
fun NativeGroupConversation(
    viewModel: GroupsViewModel,
    state: GroupsUiState,
    groupId: String?,
    draft: String?,
    onDraft: Function0<*>,
    onMessage: Function1<*, *>,
    composer: Composer,
    changed: Int,
) = P.n3.compose(composer) {
    if (groupId != null) {
        GroupConversationScreen(viewModel, state, groupId, draft, onDraft as () -> Unit, onMessage)
    }
}

@Composable
private fun GroupConversationScreen(
    client: BackendClient,
    account: NativeAccount,
    groupId: String,
    draft: String?,
    onDraft: () -> Unit,
    onMessage: Function1<*, *>,
) {
    val backDispatcher = androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val onBack = { _: Any? -> backDispatcher?.onBackPressed(); Unit }
    val scope = rememberCoroutineScope()
    val messages = remember(groupId) { mutableStateListOf<NativeGroupMessage>() }
    val connection = remember(groupId) { mutableStateOf<NativeConnectionState>(NativeConnectionState.Connecting) }
    val typing = remember(groupId) { TypingState() }
    val groupName = remember(groupId) { mutableStateOf(groupId) }
    // The header's connection line (ReconnectItem), following the socket's state.
    val status = remember(groupId) { mutableStateOf("") }
    var group by remember(groupId) { mutableStateOf<NativeGroup?>(null) }
    val menuOpen = remember(groupId) { mutableStateOf(false) }
    val inviteOpen = remember(groupId) { mutableStateOf(false) }
    // The menu's pending action ("delete_messages", "delete_group") and the leave confirmation.
    val pendingAction = remember(groupId) { mutableStateOf<String?>(null) }
    val leaveOpen = remember(groupId) { mutableStateOf(false) }
    val deleteMine = remember(groupId) { mutableStateOf(false) }
    val inviteText = remember(groupId) { mutableStateOf("") }
    // The lists the group actions reload or edit (startSyncIfIdle's), the groups list holding this group.
    val groups = remember(groupId) { mutableStateOf<List<NativeGroup>>(emptyList()) }
    val syncing = remember(groupId) { mutableStateOf(false) }
    val conversations = remember(groupId) { mutableStateOf<List<NativeConversation>>(emptyList()) }
    val synced = remember(groupId) { mutableStateOf(false) }
    val refreshing = remember(groupId) { mutableStateOf(false) }
    var error by remember(groupId) { mutableStateOf<String?>(null) }
    val historyLoaded = remember(groupId) { mutableStateOf(false) }
    val hasMore = remember(groupId) { mutableStateOf(false) }
    val cursor = remember(groupId) { mutableStateOf<String?>(null) }
    val loadingOlder = remember(groupId) { mutableStateOf(false) }
    val inputState = remember(groupId) { mutableStateOf("") }
    var input by inputState
    val replyTargetState = remember(groupId) { mutableStateOf<NativeGroupMessage?>(null) }
    var replyTarget by replyTargetState
    // The rows' selection and highlight (NativeGroupItemContent's states).
    val visibleMessageIds = remember(groupId) { mutableStateOf<Set<String>>(emptySet()) }
    val highlightActive = remember(groupId) { mutableStateOf(false) }
    val blinkingMessageId = remember(groupId) { mutableStateOf<String?>(null) }
    val searchHighlightId = remember(groupId) { mutableStateOf<String?>(null) }
    val selectedMessage = remember(groupId) { mutableStateOf<NativeGroupMessage?>(null) }
    val gifPicker = remember(groupId) { mutableStateOf(false) }
    val groupClient = remember(groupId) { NativeGroupClient(System.getProperty("backend.url", "https://app.example"), client) }
    val listState = rememberLazyListState()
    val context = LocalContext.current
    val haptics = remember { VibrationHelper(context) }
    // The group actions' outcome goes to the shell's message line.
    val report = remember(onMessage) {
        object : app.functional.UnaryFunction<Any?, Any?> {
            @Suppress("UNCHECKED_CAST")
            override fun invoke(message: Any?): Any? = (onMessage as (Any?) -> Any?)(message)
        }
    }
    // Voice notes: recorded in the cache (VoiceRecorder), uploaded then announced on the socket.
    val recorder = remember { VoiceRecorder(context) }
    val voiceSending = remember(groupId) { mutableStateOf<Any?>(false) }
    val pendingVoice = remember(groupId) { mutableStateOf<Any?>(null) }
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        handleRecordPermission({ message: Any? -> error = message as String }, recorder, granted)
    }
    DisposableEffect(recorder) { registerVoiceDisposal(recorder, this) }
    // The own typing signal (started by a non-blank draft, stopped on send or after 5 s).
    val typingIndicator = remember(groupClient) { TypingIndicator(scope) { groupClient.sendTyping(it) } }
    val showError = remember(groupId) {
        object : app.functional.UnaryFunction<Any?, Any?> {
            override fun invoke(message: Any?): Any? { error = message as String; return Unit }
        }
    }

    // The pending shared text goes into the composer once.
    LaunchedEffect(draft) {
        if (!draft.isNullOrBlank()) {
            input = draft
            onDraft()
        }
    }

    DisposableEffect(groupId) {
        groupClient.connect(
            groupId,
            nativeGroupConversationListener(scope, connection, groupId, messages, typing, account) { error = it },
        )
        // Leaving stops the own typing signal, then closes the socket.
        TypingDisposable(typingIndicator, groupClient)
    }

    LaunchedEffect(groupId) {
        // The name comes from the group list; the id stays as the title if the group is not found.
        runCatchingSuspend { GroupsFetchJob.run(client) }.onSuccess { list ->
            groups.value = list
            list.firstOrNull { it.id.equals(groupId, ignoreCase = true) }?.let {
                group = it
                groupName.value = it.name
            }
        }
        @Suppress("UNCHECKED_CAST")
        loadMessages(client, groupId, messages as androidx.compose.runtime.snapshots.SnapshotStateList<Any>, { error = it }, historyLoaded)
        // A full first page (60) may have older ones before it, paged from its oldest message.
        hasMore.value = messages.size >= 60
        cursor.value = messages.firstOrNull()?.serverMessageId
    }
    LaunchedEffect(connection.value) {
        when (val state = connection.value) {
            NativeConnectionState.Connected -> ConnectedStatusAction(status)()
            NativeConnectionState.Connecting -> ReconnectingStatusAction(0L, status)()
            is NativeConnectionState.Reconnecting -> ReconnectingStatusAction(state.delayMs, status)()
            // The listener has shown the error already.
            is NativeConnectionState.Failed -> ErrorStatusAction({}, state.message, status)()
        }
    }
    // A group that left the list (left or deleted) closes its conversation.
    LaunchedEffect(group, groups.value) {
        val g = group ?: return@LaunchedEffect
        if (groups.value.none { it.id.equals(g.id, ignoreCase = true) }) onBack(null)
    }
    // After a reload of the lists, the history reloads too.
    LaunchedEffect(synced.value) {
        if (synced.value) {
            synced.value = false
            @Suppress("UNCHECKED_CAST")
            loadMessages(client, groupId, messages as androidx.compose.runtime.snapshots.SnapshotStateList<Any>, { error = it }, historyLoaded)
        }
    }

    // Typing indicators expire six seconds after the last event (TypingState stores the expiry).
    LaunchedEffect(groupId) { typing.runExpiry() }

    // New messages scroll the list to the bottom; older ones put above them do not.
    val loadOlder = remember(groupId) {
        LoadOlderHistoryItem(loadingOlder, hasMore, scope, client, groupId, cursor, messages, object : app.functional.UnaryFunction<String, Unit> {
            override fun invoke(message: String) { error = message }
        }, "Impossible de charger les messages précédents.")
    }
    val rows = NativeGroupItemContent(messages, messages, replyTargetState, client, groupId, account, true, groupClient, { error = it },
        visibleMessageIds, highlightActive, blinkingMessageId, searchHighlightId, selectedMessage, haptics, scope, context, "fr")
    LaunchedEffect(messages.lastOrNull()?.serverMessageId) {
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1 + if (hasMore.value) 1 else 0)
    }

    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { onBack(null) }) {
                Icon(app.auth.AutoMirroredArrowBackIcons.getArrowBack(), contentDescription = "Retour", tint = AppColors.text)
            }
            val header = ReconnectItem(groupName, typing.typingByUser.isNotEmpty(), groupClient, status)
            LazyColumn(modifier = Modifier.weight(1f), userScrollEnabled = false) {
                item { header(this, androidx.compose.runtime.currentComposer, 0) }
            }
            IconButton(onClick = { menuOpen.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = "Options", tint = AppColors.text)
            }
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                // The group menu: the owner invites and deletes the group, the others leave it;
                // everyone can delete their own messages. The discussion is open: its newest message shows.
                group?.let { g ->
                    ChatContextMenu(menuOpen, { scope.launch { if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1 + if (hasMore.value) 1 else 0) } },
                        g.owner.equals(account.username, ignoreCase = true), inviteOpen, pendingAction, leaveOpen)
                }
            }
        }
        group?.let { g ->
            // Deleting one's messages runs at once, then the lists and this history reload.
            LaunchedEffect(pendingAction.value) {
                if (pendingAction.value == "delete_messages") {
                    pendingAction.value = null
                    GroupChatSender("Impossible de supprimer tes messages.", client, g, scope, syncing, conversations, report, groups, synced, refreshing, haptics, "Messages supprimés.")()
                }
            }
            // Invite, leave and delete open the group action sheet on that route: NativeGroupBarContent draws
            // its body (the invite field, the "delete my messages" toggle, the group's name), InviteScreenLambda
            // its confirm, which runs the route's action (ChatActionTask). Leaving or deleting takes the group
            // off the list, which closes the conversation.
            val route = when {
                inviteOpen.value -> "invite"
                leaveOpen.value -> "leave"
                pendingAction.value == "delete_group" -> "delete"
                else -> null
            }
            if (route != null) {
                val routeState = remember(route) { mutableStateOf(route) }
                val close = { inviteOpen.value = false; leaveOpen.value = false; pendingAction.value = null }
                AlertDialog(
                    onDismissRequest = close,
                    title = {
                        Text(when (route) {
                            "invite" -> ctxKey("groups_invite_action", "Inviter des personnes")
                            "leave" -> ctxKey("groups_leave_button", "Quitter le groupe")
                            else -> ctxKey("groups_delete_button", "Supprimer le groupe")
                        })
                    },
                    text = { NativeGroupBarContent(inviteText, deleteMine, g, routeState)(androidx.compose.runtime.currentComposer, 0) },
                    confirmButton = {
                        InviteScreenLambda(
                            routeState,
                            deleteMine,
                            { close(); NativeSendAction("Impossible de supprimer le groupe.", client, g, groups, scope, haptics, report, "Groupe supprimé.").invoke() },
                            close,
                            { members ->
                                close()
                                UsernameListHandler("Impossible d'inviter ces membres.", client, g, scope, syncing, conversations, { report(it) }, groups, synced, refreshing, haptics, "Invitations envoyées.")(members)
                            },
                            { deleteMessages -> close(); GroupDialogLambda("Impossible de quitter le groupe.", client, g, groups, scope, haptics, report, "Tu as quitté le groupe.").invoke(deleteMessages) },
                            haptics,
                            // The invite field takes usernames separated by commas.
                            inviteText.value.split(',').map { it.trim() }.filter { it.isNotEmpty() },
                        )(androidx.compose.runtime.currentComposer, 0)
                    },
                    dismissButton = { TextButton(onClick = close) { Text("Annuler") } },
                )
            }
        }
        error?.let {
            Text(
                it,
                color = NativeColors.paletteRed1,
                fontSize = 12.sp,
                modifier = Modifier.fillMaxWidth().clickable { error = null }.padding(horizontal = 16.dp, vertical = 4.dp),
            )
        }
        LazyColumn(
            state = listState,
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            if (hasMore.value) {
                item { loadOlder(this, androidx.compose.runtime.currentComposer, 0) }
            }
            if (messages.isEmpty()) {
                item { EmptyHistoryItem(historyLoaded, groupName)(this, androidx.compose.runtime.currentComposer, 0) }
            }
            items(messages.size, key = { messages[it].serverMessageId }) { index ->
                rows(this, index, androidx.compose.runtime.currentComposer, 0)
            }
        }
        recordingBar(
            recorder,
            voiceSending.value != true,
            ActionRunner2(scope, voiceSending, client, groupClient, recorder, showError, pendingVoice, 0) as (java.io.File, Int) -> Unit,
            { pendingVoice.value = null },
            { error = it },
            null,
            androidx.compose.runtime.currentComposer,
            0,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The microphone asks for the permission first; recording starts once it is granted.
            IconButton(
                enabled = !recorder.isRecording && recorder.recordedFile.value == null,
                onClick = { startVoiceRecording(context, activity.PermissionLauncher(micPermission), recorder, { message: Any? -> error = message as String }) },
            ) {
                // The first commit's record button content (ComposableLambdaSwitch.RecordVoiceButton).
                PanelKeys.keyThree.invoke(androidx.compose.runtime.currentComposer, 0)
            }
            // The first commit's message input: the GIF button opens the catalog's picker, the reply
            // target shows above the field, and the send is ChatSetupAction mode 0 (sendMessage: the
            // text stays in the composer if the socket did not take it).
            MessageInput(
                input,
                "Message",
                { ComposerInputListener(typingIndicator, inputState, 1)(it) },
                { ChatSetupAction(groupClient, account, haptics, showError, typingIndicator, replyTargetState, inputState).invoke() },
                { gifPicker.value = true },
                modifier = Modifier.weight(1f),
                extra = replyTarget?.let { target -> { ReplyPreviewContent(target, account, replyTargetState)() } },
            )
        }
    }
    if (gifPicker.value) {
        GifPicker(onDismiss = { gifPicker.value = false }) { picked -> submitGroupInput(groupClient, haptics, { error = it }, gifPicker, replyTargetState, picked.id) }
    }
}

/**
 * One group message (NativeGroupItemContent's bubble): sender at the start of a run, reply quote,
 * text or voice note, reactions, the heart (ToggleReactionAction) and, for one's own, delete
 * (DeleteMessageAction). A tap makes it the reply target (ReplyMessageAction), a long press selects
 * it (SelectMessageAction; a second one clears, ClearSelectionAction); the one the search points at ([searchHighlightId] while [highlightActive]) or that blinks is
 * highlighted; [visibleMessageIds] holds the ids on screen. [targetLanguage] and [context] serve
 * the translation the conversation does not offer.
 */
@Composable
internal fun MessageContent(
    message: NativeGroupMessage,
    api: BackendClient,
    groupId: String,
    account: NativeAccount,
    grouping: NativeMessageRun,
    messageMediaPlaybackEnabled: Boolean,
    client: NativeGroupClient,
    onError: (String) -> Unit,
    visibleMessageIds: MutableState<Set<String>>,
    highlightActive: MutableState<Boolean>,
    blinkingMessageId: MutableState<String?>,
    searchHighlightId: MutableState<String?>,
    selectedMessage: MutableState<NativeGroupMessage?>,
    haptics: VibrationHelper,
    @Suppress("UNUSED_PARAMETER") scope: kotlinx.coroutines.CoroutineScope,
    @Suppress("UNUSED_PARAMETER") context: android.content.Context,
    @Suppress("UNUSED_PARAMETER") targetLanguage: String,
    replyTarget: MutableState<NativeGroupMessage?>,
) {
    val id = message.serverMessageId
    val isMine = message.sender.equals(account.username, ignoreCase = true)
    DisposableEffect(id) {
        visibleMessageIds.value = visibleMessageIds.value + id
        onDispose { visibleMessageIds.value = visibleMessageIds.value - id }
    }
    val highlighted = blinkingMessageId.value == id || (highlightActive.value && searchHighlightId.value == id) || selectedMessage.value?.serverMessageId == id
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
        horizontalArrangement = if (isMine) Arrangement.End else Arrangement.Start,
    ) {
        Column(
            modifier = Modifier
                .background(if (highlighted) AppColors.primary.copy(alpha = 0.3f) else if (isMine) AppColors.chipBackground else AppColors.card, app.auth.bubbleShape(isMine, grouping))
                .combinedClickable(
                    onClick = ReplyMessageAction(message, replyTarget),
                    onLongClick = {
                        haptics.vibrateTick()
                        if (selectedMessage.value?.serverMessageId == id) ClearSelectionAction(selectedMessage)() else SelectMessageAction(message, selectedMessage)()
                    },
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            if (!isMine && grouping.first) Text(message.sender, color = AppColors.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            message.replyTo?.let { Text("↪ ${it.from} : ${it.text}", color = AppColors.muted, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            if (message.voiceId != null && messageMediaPlaybackEnabled) {
                // The voice note plays from the server (its id), with its announced length until prepared.
                playVoiceMessage(api, message.voiceId, null, message.voiceDurationMs, onError, null, androidx.compose.runtime.currentComposer, 0, 0x20)
            }
            if (isGifMarkup(message.text)) GifMessage(message.text, isMine) else if (message.text.isNotBlank()) Text(message.text, color = AppColors.text)
            if (message.text.isNotBlank()) showLinkPreview(api, message.text)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                @Suppress("UNCHECKED_CAST")
                ReactionsWithDetails(message.reactions) { FetchReactionsCoroutine(groupId, id, api)() as Map<String, Set<String>>? }
                Text("❤️", fontSize = 12.sp, modifier = Modifier.clickable { onHeartReaction(ToggleReactionAction(client, message)) })
                if (isMine) {
                    Text("Supprimer", fontSize = 11.sp, color = AppColors.muted, modifier = Modifier.clickable(
                        onClick = DeleteMessageAction(client, message, haptics, app.functional.UnaryFunction { onError(it) }, selectedMessage),
                    ))
                }
            }
        }
    }
}
