/*
 * Draws one conversation-list row and keeps two local states that link its menu to a confirmation
 * dialog. A long press sets menuOpen, which expands the DropdownMenu hosting
 * ConversationContextMenu. That menu receives both menuOpen and confirm, and it can write an
 * action key into confirm. While confirm is non-empty, an AlertDialog asks the matching question.
 * Its confirm button hands confirm, the block and delete callbacks and the haptics helper to
 * MessageContentComposable. Both states are remembered per row, so they survive recomposition but
 * start over if the row leaves the composition.
 */
@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ConversationContextMenu
import com.backend.social.nativeapp.MessageContentComposable
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.NativeConversation
import com.backend.social.nativeapp.translateWithFallback

/**
 * One row of the private conversation list: avatar, name, last message (with "Vous : " when it is
 * mine), a pin mark and the unread dot. A click opens the conversation ([onCall]); a long press
 * opens [ConversationContextMenu]: open, view profile ([onMessage]), pin toggle ([onEdit]), copy
 * username, then block toggle ([onBlock]; [isContact] = the contact is blocked), delete my messages
 * ([onDelete]) and delete the chat ([onContributor]); those three ask for confirmation first.
 * The parameter names are the ones the list's renderer passes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConversationMenu(
    conversation: NativeConversation,
    repository: BackendClient,
    isContact: Boolean,
    onCall: () -> Any?,
    onMessage: () -> Any?,
    onEdit: () -> Any?,
    onBlock: () -> Any?,
    onDelete: () -> Any?,
    onContributor: () -> Any?,
) {
    // Read during composition so the context menu, which runs outside this scope, can be given it
    // as a plain value.
    val context = LocalContext.current
    // Only the long press sets this to true and the DropdownMenu's dismiss clears it; the context
    // menu also receives the state itself.
    val menuOpen = remember { mutableStateOf(false) }
    // "" = no dialog; otherwise the action MenuConfirmAction set ("block", "own": delete mine, "chat": delete chat).
    val confirm = remember { mutableStateOf("") }
    // Remembered per context, so the confirm button gets the same helper on every recomposition.
    val haptics = rememberVibrationHelper()
    // Resolved here in composition and handed to the context menu as a finished string.
    val copiedLabel = translateWithFallback("profile_username_copied", "Pseudo copié")
    Box {
        Row(
            Modifier
                .fillMaxWidth()
                .combinedClickable(onClick = { onCall() }, onLongClick = { menuOpen.value = true })
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            UserAvatar(avatarUrl = "", username = conversation.contact, diameter = 44, client = repository)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the avatar, pin and dot,
            // so long names and previews are ellipsized instead of pushing the trailing marks off
            // the row.
            Column(Modifier.weight(1f)) {
                Text(
                    conversation.contact,
                    color = NativeColors.textPrimary,
                    fontWeight = if (conversation.unread) FontWeight.Bold else FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Example: with lastFromMe true and preview "ok", the fallback strings give "Vous
                // : ok"; otherwise the preview is shown as it is.
                val preview = if (conversation.lastFromMe) "${translateWithFallback("chat_you_prefix", "Vous")} : ${conversation.preview}" else conversation.preview
                Text(
                    preview,
                    color = if (conversation.unread) NativeColors.textPrimary else NativeColors.textSecondary,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (conversation.pinned) {
                Icon(Icons.Outlined.PushPin, contentDescription = null, modifier = Modifier.size(16.dp), tint = NativeColors.textSecondary)
            }
            // The unread flag drives three things: the bold name, the primary-coloured preview and
            // this dot.
            if (conversation.unread) {
                val unreadLabel = translateWithFallback("mobile_unread", "Non lu")
                Spacer(Modifier.width(8.dp))
                // The dot has no text of its own, so the semantics label gives screen readers the
                // unread word.
                Box(Modifier.size(10.dp).clip(CircleShape).background(NativeColors.accent).semantics { contentDescription = unreadLabel })
            }
        }
        // The menu sits inside the same Box as the row, so it anchors to the row's position.
        DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
            // The 0 passed to invoke is the changed mask, and `this` is the ColumnScope the
            // DropdownMenu gives its content.
            ConversationContextMenu(
                menuOpen,
                { onCall() },
                { onMessage() },
                conversation,
                { onEdit() },
                context,
                copiedLabel,
                isContact,
                confirm,
            ).invoke(this, currentComposer, 0)
        }
    }
    // Read after the Box, so the dialog is composed apart from the row and the menu; any non-empty
    // key shows it.
    val kind = confirm.value
    if (kind.isNotEmpty()) {
        // Any key other than block and own falls through to the delete-chat question. For block,
        // isContact picks the unblock wording when the contact is already blocked.
        val question = when (kind) {
            "block" -> if (isContact) translateWithFallback("ctx_unblock_confirm", "Débloquer cet utilisateur ?")
            else translateWithFallback("ctx_block_confirm", "Bloquer cet utilisateur ?")
            "own" -> translateWithFallback("ctx_delete_own_messages_confirm", "Supprimer tous tes messages de cette discussion ?")
            else -> translateWithFallback("ctx_delete_chat_confirm", "Supprimer cette discussion ?")
        }
        // Dismissing the dialog or pressing cancel only resets confirm to empty. That hides the
        // dialog on the next recomposition without running any callback.
        AlertDialog(
            onDismissRequest = { confirm.value = "" },
            text = { Text(question) },
            // "Confirmer" (MessageContentComposable 0): clears the action, then runs it (ActionRunner 6).
            confirmButton = { MessageContentComposable(confirm, onBlock, onDelete, onContributor, haptics).invoke(currentComposer, 0) },
            dismissButton = {
                TextButton(onClick = { confirm.value = "" }) { Text(translateWithFallback("common_cancel", "Annuler")) }
            },
        )
    }
}
