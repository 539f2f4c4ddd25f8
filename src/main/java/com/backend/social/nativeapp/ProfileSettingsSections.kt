package com.backend.social.nativeapp

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth.SettingsComposablesKt
import app.auth.SpacingUnits
import app.chat.profileEditor
import app.chat.toggleRow
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The bodies of the Settings I cards (profile, privacy, notifications, language, public room,
// message translation) and the avatar/banner upload step of app.chat.uploadPickedImage.

/** Label of the avatar picker button: "Envoi…" while the avatar upload runs. */
@Composable
fun AvatarUploadLabel(uploading: MutableState<String>) {
    Text(Translations.text(if (uploading.value == "avatar") "Envoi\u2026" else "Changer"))
}

/** Label of the banner picker button: "Envoi…" while the banner upload runs. */
@Composable
fun BannerUploadLabel(uploading: MutableState<String>) {
    Text(Translations.text(if (uploading.value == "banner") "Envoi\u2026" else "Changer"))
}

/** Label of the banner remove button. */
@Composable
fun RemoveBannerLabel() {
    Text(Translations.text("Retirer"), color = NativeColors.errorText)
}

/**
 * Turns the picked image into the data URL the server takes (data:<type>;base64,...) and hands it
 * to the save callback of its kind, which uploads it (POST /update-avatar or
 * /update-profile-banner). [kind] ("avatar" or "banner") is written into [uploading] for the whole
 * step, which disables every picker of profileEditor, and cleared at the end. The limits are the
 * ones the editor shows: avatar JPG, PNG, WebP or GIF up to 5 MB, banner JPG, PNG or WebP up to
 * 2 MB. A refused or unreadable file goes to [onError] and nothing is saved.
 */
suspend fun uploadImage(
    kind: String,
    uploading: MutableState<String>,
    context: Context,
    uri: Uri,
    isBanner: Boolean,
    onBannerSave: (String) -> Unit,
    onAvatarSave: (String) -> Unit,
    onError: (String) -> Unit,
) {
    uploading.value = kind
    try {
        val resolver = context.contentResolver
        val allowed = if (isBanner) {
            listOf("image/jpeg", "image/png", "image/webp")
        } else {
            listOf("image/jpeg", "image/png", "image/webp", "image/gif")
        }
        val maxBytes = if (isBanner) 2 * 1024 * 1024 else 5 * 1024 * 1024
        // One byte over the limit is enough to refuse the file, so no more than that is read.
        val bytes = withContext(Dispatchers.IO) {
            runCatching { resolver.openInputStream(uri)?.use { it.readNBytesCompat(maxBytes + 1) } }.getOrNull()
        }
        if (bytes == null || bytes.isEmpty()) {
            onError("Impossible de lire cette image.")
            return
        }
        // A provider that does not tell the type (a plain file) gets it from the file's signature.
        val type = resolver.getType(uri) ?: imageTypeOf(bytes)
        when {
            type !in allowed ->
                onError(if (isBanner) "Format non pris en charge (JPG, PNG ou WebP)." else "Format non pris en charge (JPG, PNG, WebP ou GIF).")
            bytes.size > maxBytes -> onError(if (isBanner) "Image trop lourde (2 Mo max)." else "Image trop lourde (5 Mo max).")
            else -> {
                val dataUrl = "data:$type;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
                if (isBanner) onBannerSave(dataUrl) else onAvatarSave(dataUrl)
            }
        }
    } finally {
        uploading.value = ""
    }
}

/** The image type of [bytes] from its first bytes (JPEG, PNG, GIF, WebP), "" for anything else. */
private fun imageTypeOf(bytes: ByteArray): String {
    fun at(index: Int) = if (index < bytes.size) bytes[index].toInt() and 0xFF else -1
    return when {
        at(0) == 0xFF && at(1) == 0xD8 -> "image/jpeg"
        at(0) == 0x89 && at(1) == 0x50 && at(2) == 0x4E && at(3) == 0x47 -> "image/png"
        at(0) == 0x47 && at(1) == 0x49 && at(2) == 0x46 -> "image/gif"
        at(0) == 0x52 && at(1) == 0x49 && at(2) == 0x46 && at(3) == 0x46 &&
            at(8) == 0x57 && at(9) == 0x45 && at(10) == 0x42 && at(11) == 0x50 -> "image/webp"
        else -> ""
    }
}

/** Reads at most [limit] bytes of the stream. */
private fun java.io.InputStream.readNBytesCompat(limit: Int): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    val buffer = ByteArray(8192)
    while (out.size() < limit) {
        val n = read(buffer, 0, minOf(buffer.size, limit - out.size()))
        if (n < 0) break
        out.write(buffer, 0, n)
    }
    return out.toByteArray()
}

/**
 * Body of the "Informations du profil" card: the avatar and banner editor, then the display name,
 * bio and status fields and the profile-details switch, and the save button, which hands the
 * drafts to [onProfileSave] in the order of the shell's ProfileSaveHandler (bio, status, details
 * shown, display name).
 */
@Composable
fun ProfileSettingsContent(
    account: NativeAccount,
    onAvatarSave: (String) -> Unit,
    onBannerSave: (String) -> Unit,
    onBannerRemove: () -> Unit,
    onMediaError: (String) -> Unit,
    bio: MutableState<String>,
    displayName: MutableState<String>,
    location: MutableState<String>,
    website: MutableState<String>,
    onProfileSave: (String, String, Boolean, String) -> Unit,
) {
    profileEditor(account, onAvatarSave, onBannerSave, onBannerRemove, onMediaError)
    OutlinedTextField(
        value = displayName.value,
        onValueChange = { displayName.value = it.take(32) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(Translations.text("profile_display_name_label", "Nom affich\u00e9")) },
        supportingText = {
            Text(
                Translations.text(
                    "profile_display_name_help",
                    "Visible \u00e0 la place de ton pseudo. Ton @pseudo reste affich\u00e9 \u00e0 c\u00f4t\u00e9 et sert toujours \u00e0 te connecter.",
                ),
            )
        },
        singleLine = true,
    )
    OutlinedTextField(
        value = bio.value,
        onValueChange = { bio.value = it.take(120) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(Translations.text("Bio")) },
        supportingText = { Text("${bio.value.length}/120") },
    )
    OutlinedTextField(
        value = location.value,
        onValueChange = { location.value = it.take(48) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(Translations.text("Statut")) },
        singleLine = true,
    )
    toggleRow("Afficher les d\u00e9tails du profil", website.value.toBoolean()) { website.value = it.toString() }
    Button(
        onClick = { onProfileSave(bio.value, location.value, website.value.toBoolean(), displayName.value) },
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(Translations.text("Enregistrer"))
    }
}

/**
 * Body of the "Visibilité et autorisations" card (the block of SocialScreenLambda variant 4): one
 * switch per privacy setting. Each switch passes its key ("dms", "invites", "search", "online",
 * through PrivacyToggleCallback) and the wanted value to [onPrivacyChange]; the switch moves
 * once the account holds the saved value.
 */
@Composable
fun PrivacySettingsContent(account: NativeAccount, onPrivacyChange: (String, Boolean) -> Unit, backendClient: BackendClient) {
    SocialScreenLambda(account, 4, onPrivacyChange)(null)
    // The blocked users of the account (blocked_users), each with its unblock button
    // (UpdateBlockedUsersTask); the list keeps the names the server still blocks.
    val scope = rememberCoroutineScope()
    val blocked = remember(account.blockedUsers) { mutableStateOf(account.blockedUsers) }
    blocked.value.forEach { username ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(username, modifier = Modifier.weight(1f), fontSize = SpacingUnits.sp(14))
            TextButton(onClick = { scope.launch { runCatching { unblockUser(backendClient, username, blocked) } } }) {
                Text(Translations.text("D\u00e9bloquer"))
            }
        }
    }
}

/**
 * Body of the "Notifications" card: the push switch (SettingsComposablesKt.PushSettingsScreen,
 * whose stages show as this card's status), the chat activity switch, saved like a privacy setting
 * under "chat_activity", and the way to the notification centre ([onOpenNotifications]).
 */
@Composable
fun NotificationSettingsContent(
    backendClient: BackendClient,
    onActionFeedback: (String, ActionFeedback?) -> Unit,
    account: NativeAccount,
    onPrivacyChange: (String, Boolean) -> Unit,
    onOpenNotifications: () -> Unit,
) {
    SettingsComposablesKt.PushSettingsScreen(backendClient) { onActionFeedback("notifications", it) }
    toggleRow("Activit\u00e9 des discussions", account.chatActivityNotifications) { onPrivacyChange("chat_activity", it) }
    TextButton(onClick = onOpenNotifications) {
        Text(Translations.text("notifications_view_all_btn", "Tout voir"))
    }
}

/**
 * Body of languageSelector's card: one row per language (the selected one highlighted) and the
 * save button, which sends the code of the draft to [onSelect]. [loading] disables the button
 * while it runs.
 */
@Composable
fun LanguageSettingsContent(
    languages: List<Pair<String, String>>,
    scope: CoroutineScope,
    onSelect: suspend (String) -> Unit,
    draft: MutableState<String>,
    loading: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        languages.forEach { (code, name) ->
            val selected = draft.value == code
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(11.dp))
                    .background(if (selected) Color(0xFF2B171C) else Color.Transparent)
                    .clickable { draft.value = code }
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = name,
                    modifier = Modifier.weight(1f),
                    color = if (selected) NativeColors.accent else NativeColors.textPrimary,
                    fontSize = SpacingUnits.sp(14),
                )
                Text(text = code.uppercase(), color = NativeColors.textSecondary, fontSize = SpacingUnits.sp(12))
            }
        }
    }
    Button(
        onClick = {
            loading.value = true
            scope.launch {
                try {
                    onSelect(draft.value)
                } finally {
                    loading.value = false
                }
            }
        },
        enabled = !loading.value,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(Translations.text(if (loading.value) "Enregistrement\u2026" else "Enregistrer"))
    }
}

/**
 * Body of roomSelector's card: the current choice opens a menu of [rooms]; the save button sends
 * the draft to [onSelect]. A failure shows [errorText] in [error].
 */
@Composable
fun RoomSettingsContent(
    saving: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    rooms: List<Pair<String, String>>,
    draft: MutableState<String>,
    scope: CoroutineScope,
    onSelect: suspend (String) -> Unit,
    errorText: String,
    error: MutableState<String>,
) {
    val label = rooms.firstOrNull { it.first == draft.value }?.second ?: draft.value
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(13.dp))
                .background(NativeColors.surfaceMuted)
                .clickable(enabled = !saving.value) { expanded.value = true }
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = label, modifier = Modifier.weight(1f), fontSize = SpacingUnits.sp(14))
            Text(text = "\u25be", color = NativeColors.textSecondary, fontSize = SpacingUnits.sp(14))
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            rooms.forEach { (id, name) ->
                DropdownMenuItem(
                    text = { Text(name) },
                    onClick = {
                        draft.value = id
                        expanded.value = false
                    },
                )
            }
        }
    }
    if (error.value.isNotBlank()) {
        Text(text = error.value, color = NativeColors.errorText, fontSize = SpacingUnits.sp(12))
    }
    Button(
        onClick = {
            saving.value = true
            error.value = ""
            scope.launch {
                try {
                    onSelect(draft.value)
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error.value = errorText
                } finally {
                    saving.value = false
                }
            }
        },
        enabled = !saving.value,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(Translations.text(if (saving.value) "Enregistrement\u2026" else "Enregistrer"))
    }
}

