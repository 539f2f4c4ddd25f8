package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.launch

/**
 * The notification centre opened by the top bar's bell (NativeGroupContent2, showDialog): reloads
 * the list when it opens ([onRefresh]), marks every unread entry read ([onMarkRead] with their
 * ids) and opens an entry's target ([onOpen]); [onDismiss] closes it.
 */
@Composable
fun showNotificationList(
    notifications: List<NativeNotification>,
    onDismiss: () -> Unit,
    onRefresh: () -> Unit,
    onMarkRead: suspend (List<Long>) -> Boolean,
    onOpen: (NativeNotification) -> Unit,
) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { onRefresh() }
    val unread = notifications.filter { !it.read }.map { it.id }
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = NativeColors.dialogBackground,
        // The centre's header (ComposableContent2 kind 4): its name and the close button.
        title = { ComposableContent2(4, onDismiss)() },
        titleContentColor = NativeColors.textPrimary,
        text = {
            // The first commit's tabs (ScreenContent case 0): "Social" and "Compte" with their unread
            // counts (CountFilter 1 and 2), the selected tab's entries below.
            val all = rememberUpdatedState(notifications)
            val selectedTab = remember { mutableStateOf("social") }
            val shown = remember { derivedStateOf { NativeActionLambda(all.value, 10, selectedTab)() as List<*> } }
            val socialCount = remember { derivedStateOf { CountFilter(1, all.value).invoke() as Int } }
            val accountCount = remember { derivedStateOf { CountFilter(2, all.value).invoke() as Int } }
            ScreenContent(shown, onOpen, LocalAppLanguage.current, selectedTab, socialCount, accountCount)()
        },
        confirmButton = {
            TextButton(onClick = { scope.launch { onMarkRead(unread) } }, enabled = unread.isNotEmpty()) {
                Text(localized("notifications_mark_all_read", "Tout marquer comme lu"), color = NativeColors.accent)
            }
        },
    )
}

/**
 * The public profile of [username] (GET /api/profiles/{username}), opened from a sender or avatar
 * (NativeGroupContent2, usernameState). Another user's profile offers [onMessage] (open a private
 * conversation); the own profile ([isCurrentUser]) offers [onEdit] (settings, profile tab).
 */
@Composable
fun showShareProfileDialog(
    client: BackendClient,
    username: String,
    isCurrentUser: Boolean,
    onDismiss: () -> Unit,
    onMessage: () -> Unit,
    onEdit: () -> Unit,
) {
    val profile = remember(username) { mutableStateOf<NativePublicProfile?>(null) }
    val loading = remember(username) { mutableStateOf(true) }
    val copied = remember(username) { mutableStateOf(false) }
    LaunchedEffect(client, username) {
        // A failure leaves the profile null: the card then says it could not be loaded.
        profile.value = runCatching { fetchProfileCoroutine(client, username) }.getOrNull()
        loading.value = false
    }
    // The first commit's profile card (ProfileContentLambda, in its card): the close button, the
    // banner, avatar, name, @username, status, bio, then "Modifier le profil" on the own profile or
    // "Envoyer un message", copy the username and share the profile.
    Dialog(onDismissRequest = onDismiss) {
        ProfileContentLambda(
            isCurrentUser, onEdit, onMessage, profile, onDismiss, null, username, client, loading, username,
            LocalContext.current, copied, localized("profile_share_text", "Mon profil sur Backend Social"),
            localized("profile_share", "Partager le profil"), 1,
        )()
    }
}

/**
 * The types shown in the notification centre's "Social" tab (what other users do); the account
 * notifications (logout, logout_all, device_revoked) go to the "Compte" tab.
 */
@JvmField
val notificationTypes: Set<String> = setOf(
    "private_message_request", "private_message", "message", "friend_message", "mention", "public_reply",
    "community_invite", "group_message", "group_invite", "referral_signup",
)

/** Whether [notification] belongs to the "Social" tab ([notificationTypes]; type compared trimmed, ignoring case). */
fun isNotificationType(notification: NativeNotification): Boolean =
    notification.type.trim().lowercase() in notificationTypes

/**
 * One tab of a segmented row (the notification centre's "Social" / "Compte"): the label and, when
 * [count] is positive, a count badge; the selected tab is filled with the accent. Java (MessageSendLambda,
 * its restart) calls it showLabelWithBadge.
 */
@Composable
@JvmName("showLabelWithBadge")
fun MenuItem(text: String, count: Int, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Row(
        modifier
            .clip(RoundedCornerShape(11.dp))
            .background(if (selected) NativeColors.accent else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text,
            color = if (selected) Color.White else NativeColors.textSecondary,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
        )
        if (count > 0) {
            Box(
                Modifier
                    .padding(start = 6.dp)
                    .clip(CircleShape)
                    .background(if (selected) Color.White.copy(alpha = 0.25f) else NativeColors.accent)
                    .padding(horizontal = 6.dp, vertical = 1.dp),
            ) {
                Text(count.toString(), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** The extra details of a public profile: join date and public message count (when known); showProfileStats to Java (ChatListLambda). */
@Composable
@JvmName("showProfileStats")
fun ProfileDetails(profile: NativePublicProfile) {
    val joined = profile.joinedAt.take(10)
    if (joined.isNotBlank()) {
        Text(
            localizedString("profile_joined_at", "Membre depuis le {date}").replace("{date}", joined),
            color = SecondaryTextColor, fontSize = 13.sp,
        )
    }
    if (profile.publicMessageCount >= 0) {
        Text(
            localizedString("profile_public_messages", "{count} messages publics")
                .replace("{count}", profile.publicMessageCount.toString()),
            color = SecondaryTextColor, fontSize = 13.sp,
        )
    }
}
