/*
 * Builds the entries of a chat's overflow menu, and the entries change with whether the current
 * user owns the group. Every entry sets menuOpen to false before it does anything else. The invite
 * and leave entries open their own dialogs by setting a boolean state. The two delete entries only
 * write an action string into pendingAction, which the caller then has to act on.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.auth.MenuItem
import app.auth.NativeIcons
import app.auth.Separator

@Composable
fun ColumnScope.ChatContextMenu(
    menuOpen: MutableState<Boolean>,
    onOpenDiscussion: () -> Unit,
    isOwner: Boolean,
    inviteOpen: MutableState<Boolean>,
    pendingAction: MutableState<String?>,
    leaveOpen: MutableState<Boolean>,
) {
    MenuItem(label = ctx("Ouvrir la discussion"), color = Color.White, icon = NativeIcons.chat(), onClick = {
        menuOpen.value = false
        onOpenDiscussion()
    })
    // Owners get invite and delete group, and non-owners get leave, so each user sees exactly one
    // of leave or delete group.
    if (isOwner) {
        MenuItem(label = ctxKey("groups_invite_action", "Inviter des personnes"), color = Color.White, icon = NativeIcons.person(), onClick = {
            menuOpen.value = false
            pendingAction.value = null
            inviteOpen.value = true
        })
    }
    Separator()
    MenuItem(label = ctxKey("ctx_delete_own_messages", "Supprimer mes messages"), color = GBColors.paletteRed1, icon = NativeIcons.trash(), onClick = {
        menuOpen.value = false
        pendingAction.value = "delete_messages"
    })
    if (!isOwner) {
        MenuItem(label = ctxKey("groups_leave_button", "Quitter le groupe"), color = GBColors.paletteRed1, icon = NativeIcons.exit(), onClick = {
            menuOpen.value = false
            pendingAction.value = null
            leaveOpen.value = true
        })
    }
    if (isOwner) {
        MenuItem(label = ctxKey("groups_delete_button", "Supprimer le groupe"), color = GBColors.paletteRed1, icon = NativeIcons.trash(), onClick = {
            menuOpen.value = false
            pendingAction.value = "delete_group"
        })
    }
}
