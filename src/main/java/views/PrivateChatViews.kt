package views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import com.backend.social.nativeapp.VoiceAttachment
import com.backend.social.nativeapp.VoiceRecorder
import com.backend.social.nativeapp.VoiceUploadAction
import com.backend.social.nativeapp.handleRecordPermission
import com.backend.social.nativeapp.playVoiceMessage
import com.backend.social.nativeapp.recordedFile
import com.backend.social.nativeapp.recordingBar
import com.backend.social.nativeapp.registerVoiceDisposal
import com.backend.social.nativeapp.ReactionsWithDetails
import com.backend.social.nativeapp.loadMessageReactions
import com.backend.social.nativeapp.showLinkPreview
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import app.auth.RandomChatButton
import app.auth.RandomChatDialog
import com.backend.social.nativeapp.AppColors
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ChatSocketClient
import com.backend.social.nativeapp.ConversationListLoader
import com.backend.social.nativeapp.GroupsFetchJob
import com.backend.social.nativeapp.MessageEventListener
import com.backend.social.nativeapp.NativeAccount
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.NativeConversation
import com.backend.social.nativeapp.NativeGroup
import com.backend.social.nativeapp.NativePrivateMessage
import com.backend.social.nativeapp.fetchMessages
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The Private tab (ChatScreen.privateGroupView): random chat, groups, then conversations. */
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
    var showRandom by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var groups by remember { mutableStateOf<List<NativeGroup>>(emptyList()) }
    var conversations by remember { mutableStateOf<List<NativeConversation>>(emptyList()) }
    var loaded by remember { mutableStateOf(false) }

    // A pending start request (deep link or "next random match") opens the search once.
    LaunchedEffect(randomRequested) {
        if (randomRequested) {
            showRandom = true
            onRandomHandled()
        }
    }
    LaunchedEffect(account.username) {
        try {
            groups = GroupsFetchJob.run(client)
            conversations = ConversationListLoader(client).load()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = e.message ?: "Impossible de charger les conversations."
        }
        loaded = true
    }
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

    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
        item { RandomChatButton(onClick = { showRandom = true }) }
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
        if (loaded && conversations.isEmpty()) {
            item { Text("Aucune conversation pour le moment.", color = AppColors.muted, fontSize = 13.sp, modifier = Modifier.padding(vertical = 8.dp)) }
        }
        items(conversations, key = { "c:" + it.contact }) { conversation ->
            ConversationRow(
                title = conversation.contact,
                preview = (if (conversation.lastFromMe) "Toi : " else "") + conversation.preview,
                onClick = { onOpenContact(conversation.contact) },
                onAvatar = { onProfile(conversation.contact) },
                bold = conversation.unread,
            )
        }
    }
}

@Composable
private fun ConversationRow(title: String, preview: String, onClick: () -> Unit, onAvatar: () -> Unit, bold: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        InitialBadge(title, 40, onAvatar)
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = AppColors.text, fontWeight = if (bold) FontWeight.Bold else FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(preview, color = AppColors.muted, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * A private conversation (ChatScreen.channelView): the stored history (GET /get-messages), then
 * live messages, edits, deletions, reactions, typing and presence over ChatSocketClient.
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
    val scope = rememberCoroutineScope()
    val messages = remember(contact) { mutableStateListOf<NativePrivateMessage>() }
    var connected by remember(contact) { mutableStateOf(false) }
    var online by remember(contact) { mutableStateOf(false) }
    var typing by remember(contact) { mutableStateOf(false) }
    var error by remember(contact) { mutableStateOf<String?>(null) }
    var input by remember(contact) { mutableStateOf("") }
    var replyTarget by remember(contact) { mutableStateOf<NativePrivateMessage?>(null) }
    val socket = remember(contact) { ChatSocketClient(client) }
    val listState = rememberLazyListState()
    val context = LocalContext.current
    val recorder = remember { VoiceRecorder(context) }
    val voiceSending = remember(contact) { mutableStateOf(false) }
    val pendingVoice = remember(contact) { mutableStateOf<VoiceAttachment?>(null) }
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        handleRecordPermission({ message: Any? -> error = message as String }, recorder, granted)
    }
    DisposableEffect(recorder) { registerVoiceDisposal(recorder, this) }

    LaunchedEffect(draft) {
        if (!draft.isNullOrBlank()) {
            input = draft
            onDraftUsed()
        }
    }
    LaunchedEffect(contact) {
        try {
            val history = fetchMessages(client, contact)
            val live = messages.filter { m -> history.none { it.serverMessageId == m.serverMessageId } }
            messages.clear()
            messages.addAll(history + live)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = e.message ?: "Impossible de charger la conversation."
        }
    }
    DisposableEffect(contact) {
        // Socket callbacks arrive on OkHttp's threads; state changes go through the scope.
        socket.connect(contact, object : MessageEventListener {
            override fun onConnected() { scope.launch { connected = true } }
            override fun onError(message: String?) { scope.launch { error = message } }
            override fun onReconnecting(delayMs: Long) { scope.launch { connected = false } }
            override fun onMessageEdited(message: NativePrivateMessage?, from: String?) {
                // A new message of this conversation (the listener's name for it).
                if (message == null) return
                scope.launch {
                    if (messages.none { it.serverMessageId == message.serverMessageId }) {
                        messages.add(message)
                        typing = false
                    }
                }
            }
            override fun onMessagesLoaded(serverMessageId: String?, reactions: java.util.LinkedHashMap<*, *>?) {
                // A reaction update: the full counts of one message.
                scope.launch {
                    val index = messages.indexOfFirst { it.serverMessageId == serverMessageId }
                    @Suppress("UNCHECKED_CAST")
                    if (index >= 0) messages[index] = messages[index].copy(reactions = (reactions as Map<String, Int>?).orEmpty())
                }
            }
            override fun onReactionAdded(serverMessageId: String?, text: String?) {
                // An edit: the message's new text.
                scope.launch {
                    val index = messages.indexOfFirst { it.serverMessageId == serverMessageId }
                    if (index >= 0) messages[index] = messages[index].copy(text = text.orEmpty())
                }
            }
            override fun onMessageDeleted(serverMessageId: String?) {
                scope.launch { messages.removeAll { it.serverMessageId == serverMessageId } }
            }
            override fun onTyping(sender: String?, active: Boolean) {
                if (sender.equals(contact, ignoreCase = true)) scope.launch { typing = active }
            }
            override fun onUnreadCountChanged(by: String?, ttlSeconds: Int) {}
            override fun onUserStatusChanged(user: String?, isOnline: Boolean, visible: Boolean) {
                if (user.equals(contact, ignoreCase = true)) scope.launch { online = isOnline && visible }
            }
        })
        onDispose { socket.close() }
    }
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1)
    }

    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onBack(null) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour", tint = AppColors.text)
            }
            InitialBadge(contact, 36) { onProfile(contact) }
            Spacer(Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f).clickable { onProfile(contact) }) {
                Text(contact, color = AppColors.text, fontWeight = FontWeight.SemiBold, fontSize = 17.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    when {
                        typing -> "En train d'écrire..."
                        !connected -> "Connexion…"
                        online -> "En ligne"
                        else -> "Hors ligne"
                    },
                    color = AppColors.muted,
                    fontSize = 12.sp,
                )
            }
            if (onNextRandom != null) TextButton(onClick = onNextRandom) { Text("Suivant") }
        }
        error?.let {
            Text(it, color = NativeColors.paletteRed1, fontSize = 12.sp, modifier = Modifier.fillMaxWidth().clickable { error = null }.padding(horizontal = 16.dp, vertical = 4.dp))
        }
        LazyColumn(state = listState, modifier = Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            items(messages, key = { it.serverMessageId }) { message ->
                val mine = message.sender.equals(account.username, ignoreCase = true)
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
                    Column(
                        modifier = Modifier
                            .background(if (mine) AppColors.chipBackground else AppColors.card, RoundedCornerShape(14.dp))
                            .clickable { replyTarget = message }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                    ) {
                        message.replyTo?.let { Text("↪ ${it.from} : ${it.text}", color = AppColors.muted, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis) }
                        if (message.voiceId != null) {
                            playVoiceMessage(client, message.voiceId, null, message.voiceDurationMs, { error = it }, null, androidx.compose.runtime.currentComposer, 0, 0x20)
                        }
                        if (message.text.isNotBlank()) Text(message.text, color = AppColors.text)
                        if (message.text.isNotBlank()) showLinkPreview(client, message.text)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            ReactionsWithDetails(message.reactions) { loadMessageReactions(client, message) }
                            Text("❤️", fontSize = 12.sp, modifier = Modifier.clickable { socket.sendReaction(message.serverMessageId, "❤️") })
                        }
                    }
                }
            }
        }
        replyTarget?.let { target ->
            Row(modifier = Modifier.fillMaxWidth().background(AppColors.card).padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("Réponse à ${target.sender}", color = AppColors.primary, fontSize = 12.sp)
                    Text(target.text, color = AppColors.muted, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                IconButton(onClick = { replyTarget = null }) { Icon(Icons.Filled.Close, contentDescription = "Annuler", tint = AppColors.muted) }
            }
        }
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
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                enabled = !recorder.isRecording && recorder.recordedFile.value == null,
                onClick = {
                    if (context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        handleRecordPermission({ message: Any? -> error = message as String }, recorder, true)
                    } else {
                        micPermission.launch(android.Manifest.permission.RECORD_AUDIO)
                    }
                },
            ) { Icon(Icons.Filled.Mic, contentDescription = "Message vocal", tint = AppColors.primary) }
            OutlinedTextField(
                value = input,
                onValueChange = { input = it.take(500) },
                placeholder = { Text("Message") },
                modifier = Modifier.weight(1f),
                maxLines = 4,
            )
            IconButton(
                enabled = input.isNotBlank(),
                onClick = {
                    if (socket.sendPrivateMessage(input, replyTarget?.serverMessageId)) {
                        input = ""
                        replyTarget = null
                    } else {
                        error = "Message non envoyé : la conversation n'est pas connectée."
                    }
                },
            ) { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Envoyer", tint = AppColors.primary) }
        }
    }
}

/** A round badge with the name's first letter (conversation rows and the conversation header). */
@Composable
private fun InitialBadge(name: String, diameter: Int, onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(diameter.dp).background(AppColors.chipBackground, CircleShape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(name.take(1).uppercase(), color = AppColors.text, fontWeight = FontWeight.Bold)
    }
}
