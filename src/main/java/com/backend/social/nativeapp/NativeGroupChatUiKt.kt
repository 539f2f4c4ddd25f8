@file:JvmName("NativeGroupChatUiKt")

package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun buildGroupDialogBody(
  onOpenConversation: (NativeGroup) -> Unit,
  creatingMode: MutableState<Boolean>,
  name: MutableState<String>,
  memberSearch: MutableState<String>,
  searchResults: List<GroupMember>,
  selectedMembers: MutableState<List<String>>,
  loading: Boolean,
  groups: List<NativeGroup>,
  creating: Boolean,
  onCreate: () -> Unit
) {
  Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
    if (!creatingMode.value) {
      when {
        loading -> Box(Modifier.fillMaxWidth().height(70.dp), contentAlignment = Alignment.Center) { androidx.compose.material3.CircularProgressIndicator(color = ColorPalette.accent) }
        groups.isEmpty() -> Text(Translations.translate("mobile_groups_empty", "Aucun groupe pour le moment."), color = ColorPalette.paletteGray1, fontSize = 13.sp)
        else -> LazyColumn(Modifier.heightIn(max = 210.dp), verticalArrangement = Arrangement.spacedBy(7.dp)) {
          items(groups, key = { it.id }) { group ->
            Card(onClick = { onOpenConversation(group) }) {
              Text(group.name, fontWeight = FontWeight.ExtraBold)
            }
          }
        }
      }
      Button(onClick = { creatingMode.value = true }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.accent)) { Text(Translations.text("Créer un groupe")) }
    } else {
      Text(Translations.text("Choisis un nom puis ajoute jusqu’à 19 personnes."), color = ColorPalette.paletteGray1, fontSize = 13.sp)
      // Every edit keeps the first 50 characters, so longer pasted text is cut.
      TextField(name.value, { name.value = it.take(50) }, label = { Text(Translations.text("Nom du groupe")) }, singleLine = true, modifier = Modifier.fillMaxWidth())
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text(Translations.text("Membres sélectionnés"), Modifier.weight(1f), color = ColorPalette.paletteGray1, fontSize = 12.sp)
        // The +1 keeps the shown total one above the selection, so the cap of 19 at the add step
        // reads as 20/20.
        Text("${selectedMembers.value.size + 1}/20", color = Color(0xFFD9A5FF), fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
      }
      if (selectedMembers.value.isNotEmpty()) LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // The row is keyed by name. Keys stay unique only because the add step rejects a name
        // already present.
        items(selectedMembers.value, key = { it }) { member -> Card({ selectedMembers.value = selectedMembers.value.filter { it != member } }) { Text("$member ×", fontSize = 12.sp, modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp)) } }
      }
      TextField(memberSearch.value, { memberSearch.value = it.take(20) }, label = { Text(Translations.text("Rechercher des membres")) }, singleLine = true, modifier = Modifier.fillMaxWidth())
      when {
        // The empty-result message needs at least 2 non-blank characters. With shorter queries and
        // no results, nothing is shown.
        memberSearch.value.trim().length >= 2 && searchResults.isEmpty() -> Text(Translations.translate("mobile_members_empty", "Aucun membre trouvé."), color = ColorPalette.paletteGray1, fontSize = 12.sp)
        // A tap adds a name only if it is not already selected and fewer than 19 are chosen. The
        // selection holds names, not ids, so two results with the same name can only be added
        // once.
        searchResults.isNotEmpty() -> LazyColumn(Modifier.heightIn(max = 150.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) { items(searchResults, key = { it.id }) { member -> Card({ if (selectedMembers.value.none { it == member.name } && selectedMembers.value.size < 19) selectedMembers.value = selectedMembers.value + member.name }) { Text(member.name, fontWeight = FontWeight.Bold) } } }
      }
      // The click handler repeats the enabled check. A whitespace-only name or a create already in
      // progress never reaches onCreate.
      Button(onClick = { if (!name.value.trim().isBlank() && !creating) onCreate() }, enabled = !name.value.trim().isBlank() && !creating, colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.accent), modifier = Modifier.fillMaxWidth()) { Text(if (creating) Translations.text("Création…") else Translations.text("Créer")) }
      // Going back does not clear the name, search or selection, so reopening the form keeps them.
      TextButton(onClick = { creatingMode.value = false }, modifier = Modifier.fillMaxWidth()) { Text(Translations.text("Retour")) }
    }
  }
}

/** The groups dialog as the shell (NativeGroupContent2) calls it with its composer; [onSelectAction] reports errors. */
@Suppress("UNCHECKED_CAST")
fun NativeGroupsDialog(
  apiClient: BackendClient,
  username: String,
  onDismiss: Function0<*>,
  onSelect: Function1<*, *>,
  onSelectAction: Function1<*, *>,
  composer: androidx.compose.runtime.Composer,
  changed: Int,
) = P.n3.compose(composer) {
  GroupsDialog(apiClient, username, onDismiss as () -> Unit, onSelect as (Any?) -> Unit, onSelectAction as (String) -> Unit)
}

/**
 * The microphone permission's answer: granted starts the recorder (a failure is reported through
 * [onError]); refused reports that the microphone is needed.
 */
fun handleRecordPermission(onError: Function1<*, *>, recorder: VoiceRecorder, granted: Boolean): Any? =
  MicPermissionHandler(onError, recorder, 1).invoke(granted)

// media:
/**
 * The microphone button: records at once when RECORD_AUDIO is granted (a failure is reported
 * through [onError]), otherwise asks for it through [permissions].
 */
fun startVoiceRecording(context: android.content.Context, permissions: activity.PermissionLauncher, recorder: VoiceRecorder, onError: Function1<*, *>): Any? =
  StartRecordingAction(context, permissions, recorder, onError, 1).invoke()

/**
 * The recording bar's stop button: ends the recording (a clip under 250 ms is dropped by the
 * recorder) and forgets an upload made for an earlier clip ([pendingVoice]).
 */
fun stopVoiceRecording(recorder: VoiceRecorder, pendingVoice: androidx.compose.runtime.MutableState<*>): Any {
  recorder.stopRecording()
  @Suppress("UNCHECKED_CAST")
  (pendingVoice as androidx.compose.runtime.MutableState<Any?>).value = null
  return Unit
}

// The group screen's state setters that StateResetLambda kinds 0-2 and 14-18 call.
/** Drops the message being replied to. */
fun clearReplyTarget(state: androidx.compose.runtime.MutableState<Any?>): Any { state.value = null; return Unit }

/** A heart on the message: [onReact] gets "❤️" (SettingsItemSource's first kind). */
@Suppress("UNCHECKED_CAST")
fun onHeartReaction(onReact: Function1<*, *>): Any? = (onReact as (String) -> Any?)("\u2764\ufe0f")

/** Opens the group creation form. */
fun enterCreatingMode(state: androidx.compose.runtime.MutableState<Any?>): Any { state.value = true; return Unit }

/** Closes the group creation form. */
fun exitCreatingMode(state: androidx.compose.runtime.MutableState<Any?>): Any { state.value = false; return Unit }

fun setTrue(state: androidx.compose.runtime.MutableState<Any?>): Any { state.value = true; return Unit }

fun setFalse(state: androidx.compose.runtime.MutableState<Any?>): Any { state.value = false; return Unit }

/** Shows the search field over the conversation. */
fun openSearch(state: androidx.compose.runtime.MutableState<Any?>): Any { state.value = true; return Unit }

/** Shows the reaction picker of the selected message. */
fun openReactionPicker(state: androidx.compose.runtime.MutableState<Any?>): Any { state.value = true; return Unit }

/** Hides the selected message's action menu. */
fun hideActionMenu(state: androidx.compose.runtime.MutableState<Any?>): Any { state.value = false; return Unit }

/** The groups dialog as SettingsAction's restart lambda calls it: [flags] are the call's own, [changed] the restart's. */
fun showGroupsDialog(
  apiClient: BackendClient,
  username: String,
  onDismiss: Function0<*>,
  onSelect: Function1<*, *>,
  onSelectAction: Function1<*, *>,
  @Suppress("UNUSED_PARAMETER") flags: Int,
  composer: androidx.compose.runtime.Composer,
  changed: Int,
): Any = NativeGroupsDialog(apiClient, username, onDismiss, onSelect, onSelectAction, composer, changed)

// Initial values of the shell's group states (DefaultValueLambda kinds 14-20).
fun createGroupsState(): MutableState<List<NativeGroup>> = androidx.compose.runtime.mutableStateOf(emptyList())

fun createMembersState(): MutableState<List<String>> = androidx.compose.runtime.mutableStateOf(emptyList())

fun createInviteState(): MutableState<String> = androidx.compose.runtime.mutableStateOf("")

fun createDraftState(): MutableState<String> = androidx.compose.runtime.mutableStateOf("")

fun createPinnedState(): MutableState<Set<String>> = androidx.compose.runtime.mutableStateOf(emptySet())

fun createUnreadState(): MutableState<Map<String, Int>> = androidx.compose.runtime.mutableStateOf(emptyMap())

fun createExpandedState(): MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

/**
 * The group's send button (ChatSetupAction mode 0): a blank [input] is not sent; otherwise the text
 * goes out with the id of the message in [replyTarget]; once the socket took it the input and the
 * reply target clear, typing stops and a click is felt; else a long vibration and [onError].
 * True when the frame was queued.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun sendMessage(
  groupClient: NativeGroupClient, account: NativeAccount, haptics: VibrationHelper, onError: Function1<*, *>,
  typing: TypingIndicator, replyTarget: MutableState<*>, input: MutableState<*>,
): Boolean {
  val text = (input.value as String).trim()
  if (text.isEmpty()) return false
  if (!groupClient.send(text, (replyTarget.value as NativeGroupMessage?)?.serverMessageId.orEmpty())) {
    haptics.vibrateLong()
    (onError as (String) -> Any?)("Message non envoyé : le groupe n'est pas connecté.")
    return false
  }
  (input as MutableState<Any?>).value = ""
  (replyTarget as MutableState<Any?>).value = null
  typing.stopTyping()
  haptics.vibrateClick()
  return true
}

/** A click, then [onDone] (DismissThenInvokeAction kind 2). */
fun runAndDismiss(haptics: VibrationHelper, onDone: Function0<*>): Any {
  haptics.vibrateClick()
  onDone()
  return Unit
}

/** The keys of the list's visible items, top to bottom. */
fun visibleItemKeys(state: androidx.compose.foundation.lazy.LazyListState): List<Any> =
  state.layoutInfo.visibleItemsInfo.map { it.key }

/**
 * The group's rows: every message, or while a search or a type filter is set, those that match
 * ([query] and [filter] as GroupChatSource's search kind reads them).
 */
fun buildMessageRows(
  messages: androidx.compose.runtime.snapshots.SnapshotStateList<NativeGroupMessage>,
  account: NativeAccount,
  query: MutableState<String>,
  filter: MutableState<ConversationFilter>,
): List<NativeGroupMessage> {
  if (query.value.isBlank() && filter.value == ConversationFilter.All) return messages.toList()
  return ChatSearchUi.filterMessages(messages, query.value, filter.value, account.username, MessageFilterLambda(21), MessageFilterLambda(22), MessageFilterLambda(23))
    .map { messages[it] }
}

/** The group search's readers of a NativeGroupMessage: 21 its sender, 22 its text, 23 whether it is a voice note. */
class MessageFilterLambda(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(message: Any?): Any? {
    val m = message as NativeGroupMessage
    return when (kind) {
      21 -> m.sender
      22 -> m.text
      else -> m.voiceId != null
    }
  }
}
