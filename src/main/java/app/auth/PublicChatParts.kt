@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.DisplayNameRegistry
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.VibrationHelper
import com.backend.social.nativeapp.isGifMarkup
import com.backend.social.nativeapp.translate
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

// The general room's helpers (GlobalChatScreen, ChatMessageBubble, MessageActionsMenu).

/** The room's haptic feedback: one [VibrationHelper] per context. */
@Composable
fun rememberChatFeedback(): VibrationHelper = rememberVibrationHelper()

/** Felt when a long press opens a message's menu. */
fun VibrationHelper.longPress() = vibrateLong()

/** Felt when a message or reaction is sent. */
fun VibrationHelper.confirm() = vibrateClick()

/** A round avatar of [size]: [avatar] when given, else the one fetched for [username]. */
@Composable
fun ChatAvatar(avatar: String, username: String, size: Dp, client: BackendClient?, onClick: (() -> Unit)?) =
    UserAvatar(avatar, username, size.value.toInt(), client = client, onClick = onClick)

/**
 * The sender's display name when one is known, else the username. An unknown name is queued, and
 * with a client the registry looks the queue up (GET display names) and the name shows once known.
 */
@Composable
fun senderDisplayName(fileRef: BackendClient?, sender: String): String {
    val key = sender.trim().lowercase()
    val known = DisplayNameRegistry.displayNames[key]
    if (known == null && fileRef != null) {
        LaunchedEffect(fileRef, key) {
            if (DisplayNameRegistry.requestedUsernames.add(key)) {
                DisplayNameRegistry.pendingUsernames.add(key)
                DisplayNameRegistry.startPrefetch(fileRef)
            }
        }
    }
    return known?.takeIf { it.isNotBlank() } ?: sender
}

/** "14:05" for today, "3 mars 14:05" for another day, in [language] and the device's zone. */
fun formatMessageTime(language: String, timestamp: Long): String {
    val locale = Locale.forLanguageTag(language.ifBlank { "fr" })
    val time = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())
    val pattern = if (time.toLocalDate() == LocalDate.now()) "HH:mm" else "d MMM HH:mm"
    return time.format(DateTimeFormatter.ofPattern(pattern, locale))
}

/** "sender: text" on one line, the text cut to 80 characters; a GIF reads "GIF". */
fun messagePreview(sender: String, text: String): String {
    val body = if (isGifMarkup(text)) "GIF" else text.replace('\n', ' ').trim()
    val short = if (body.length > 80) body.take(80) + "…" else body
    return "$sender: $short"
}

/** Reactions offered in a message's action sheet. */
private val quickReactions = listOf("❤️", "👍", "😂", "😮", "😢", "🔥")

/**
 * A message's action sheet: [title] (the message preview), a row of reactions reported through
 * [onPickReaction], then [actions]. [own]: the message is the user's own (the caller picks the
 * actions accordingly). Java (the compiled restart lambda ActionDispatcher, mode 1) calls it
 * ContextDialog with a defaults mask, hence [own]'s default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("ContextDialog")
fun MessageActionSheet(
    own: Boolean = false,
    onDismiss: () -> Unit,
    onPickReaction: (String) -> Unit,
    title: String,
    // Any? rather than Unit, so a ComposableLambda (ActionDispatcher's) also fits from Java.
    actions: @Composable ColumnScope.() -> Any?,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = NativeColors.dialogBackground) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
            Text(title, color = NativeColors.textMuted, fontSize = 12.sp, maxLines = 2)
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                quickReactions.forEach { emoji ->
                    Text(emoji, modifier = Modifier.clickable { onPickReaction(emoji) }.padding(6.dp), fontSize = 26.sp)
                }
            }
            actions()
        }
    }
}

/**
 * [ChatMessageBubble] as the room's row (ChatMessageItemContent) calls it, with its compiled
 * callbacks: the reply and edit choices (ChatMessageSelectLambda) and the profile callback return
 * a value, which the bubble drops.
 */
object ChatMessageBubble {
    @Composable
    fun render(
        message: com.backend.social.nativeapp.NativeChatMessage,
        fileRef: BackendClient?,
        account: com.backend.social.nativeapp.NativeAccount,
        run: com.backend.social.nativeapp.NativeMessageRun,
        isMine: Boolean,
        showReply: Boolean,
        onReact: (String) -> Unit,
        onDelete: () -> Unit,
        onReply: Function0<*>,
        onEdit: Function0<*>,
        onProfile: (Any?) -> Any?,
        onFeedback: (String) -> Unit,
    ) = ChatMessageBubble(
        message, fileRef, account, run, isMine, showReply, onReact, onDelete,
        { onReply() }, { onEdit() }, { onProfile(it) }, onFeedback,
    )
}
