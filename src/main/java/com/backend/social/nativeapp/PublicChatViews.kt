package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The general room's pieces (GlobalChatScreen in app/auth/ChatComposablesKt.kt). Where the
// conversation screens already have the piece, these names hand over to it.

/** The list shows its last item in full (or cannot scroll further). */
fun isAtBottom(listState: LazyListState): Boolean = listState.isTextFitting()

/** The input's modifier: scrolling the list clears the input's focus. */
fun chatInputModifier(listState: LazyListState): Modifier = toLayoutModifier(listState)

/** Text made only of emoji (no letter, digit or punctuation), drawn without a bubble. */
fun isEmojiOnly(text: String): Boolean {
    val trimmed = text.trim()
    if (trimmed.isEmpty()) return false
    var index = 0
    var emoji = 0
    while (index < trimmed.length) {
        val codePoint = trimmed.codePointAt(index)
        index += Character.charCount(codePoint)
        when {
            Character.isWhitespace(codePoint) -> Unit
            // Joiners, variation selectors and skin tones only modify the emoji before them.
            codePoint == 0x200D || codePoint in 0xFE00..0xFE0F || codePoint in 0x1F3FB..0x1F3FF -> Unit
            Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() || codePoint >= 0x1F000 -> emoji++
            else -> return false
        }
    }
    return emoji > 0
}

/** The message input: text field, send, attachment button; [banner] (reply or edit) above it. */
@Composable
fun ChatInput(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onSend: () -> Unit,
    onAttach: (() -> Unit)?,
    modifier: Modifier = Modifier,
    banner: (@Composable () -> Unit)?,
) = MessageInput(value, placeholder, onValueChange, onSend, onAttach, modifier = modifier, extra = banner)

/** The attachment picker (GIFs); the pick is handed on as the message text "[[gif:<id>]]". */
@Composable
fun AttachmentPicker(onDismiss: () -> Unit, onPick: (String) -> Unit) =
    GifPicker(onDismiss = onDismiss, onPick = { entry -> onPick("[[gif:${entry.id}]]") })

/** A message's text; a GIF tag is drawn as the GIF. */
@Composable
fun NativeMessageText(text: String, mine: Boolean) {
    if (isGifMarkup(text)) {
        GifMessage(text, mine)
    } else {
        Text(text, color = NativeColors.textPrimary, fontSize = if (isEmojiOnly(text)) 30.sp else 15.sp)
    }
}

/** A message's reactions, e.g. "👍 3  ❤️ 1"; none draws nothing. */
@Composable
fun NativeReactionsRow(reactions: Map<String, Int>) = ReactionSummary(reactions)

/** The quoted message a reply answers, above the reply's text; nothing when it answers none. */
@Composable
fun NativeReplyPreview(message: NativeChatMessage, account: NativeAccount) {
    val reply = message.replyTo ?: return
    // Own messages are quoted as "Vous"; the name match ignores case.
    val name = if (reply.from.equals(account.username, ignoreCase = true)) translate("Vous") else reply.from
    Column(
        Modifier
            .padding(bottom = 4.dp)
            .clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
            .background(NativeColors.surfaceMuted)
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Text(name, color = NativeColors.accent, fontSize = 11.sp)
        Text(reply.text.ifBlank { translate("Message vocal") }, color = NativeColors.textMuted, fontSize = 12.sp, maxLines = 2)
    }
}

/** The quoted message of a received reply (sender at most 64, text at most 120 characters). */
fun NativeReplyPreview(sender: String, text: String): ChatReply = ChatReply(sender, text)

/** Floating button that jumps back to the newest message. */
@Composable
fun ScrollToBottomButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SmallFloatingActionButton(onClick = onClick, modifier = modifier, shape = CircleShape, containerColor = NativeColors.elevatedSurface) {
        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = translate("Derniers messages"), tint = NativeColors.textPrimary)
    }
}

/** The line between the message list and the input. */
@Composable
fun InputTopDivider() = HorizontalDivider(color = NativeColors.divider)

/** A banner while the general room is not joined (connecting, or reconnecting after a failure). */
@Composable
fun ConnectionNotice() {
    if (!PublicRoomStatus.connected.value) {
        Text(
            translate("Connexion au chat…"),
            modifier = Modifier.fillMaxWidth().background(NativeColors.surfaceMuted).padding(horizontal = 16.dp, vertical = 6.dp),
            color = NativeColors.textMuted,
            fontSize = 12.sp,
        )
    }
}

/**
 * One chip per [ChatFilter]; [current] is highlighted and a tap reports the chip's name. [allLabel]
 * names the All chip.
 */
@Composable
fun FilterChipsRow(current: ChatFilter, allLabel: String?, onFilterChange: ((String) -> Unit)?) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ChatFilter.values().forEach { filter ->
            val selected = filter == current
            val label = when (filter) {
                ChatFilter.All -> allLabel ?: translate("Tout")
                ChatFilter.Unread -> translate("Non lus")
                ChatFilter.Groups -> translate("Groupes")
                ChatFilter.Pinned -> translate("Épinglés")
            }
            Text(
                label,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (selected) NativeColors.accent else NativeColors.surfaceMuted)
                    .then(if (onFilterChange != null) Modifier.clickable { onFilterChange(filter.name) } else Modifier)
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                color = if (selected) Color.White else NativeColors.textMuted,
                fontSize = 13.sp,
            )
        }
    }
}
