/*
 * Builds the settings screen in Jetpack Compose: a scrollable column that shows either an overview
 * of grouped menu entries or one detail card, chosen by a section string. Detail cards share
 * settingsCard, which hands its content, optional feedback, icon and title to SettingsCardBody.
 * The language, room, profile and security composables keep their own remembered state and launch
 * suspend work in a scope from rememberCoroutineScope. securitySection creates many MutableState
 * holders and passes the same holders to the card body and to four dialogs, so a write in one is
 * seen by the others on the next recomposition. The SettingsScreens object forwards to these
 * composables from untyped function parameters, casting them back to Kotlin lambda types.
 */
package app.chat

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth.AccountIcons
import app.auth.CardStyle
import app.auth.HapticIcons
import app.auth.HelpIcons
import app.auth.decodeDataUri
import app.auth.ImageFromBytes
import app.auth.LastfmIcons
import app.auth.NotificationIcons
import app.auth.PrivacyIcons
import app.auth.ProfileIcons
import app.auth.SettingsComposablesKt
import app.auth.SpacingUnits
import app.auth.TranslationIcons
import com.backend.social.nativeapp.AboutSettingsContent
import com.backend.social.nativeapp.AccountGroupItems
import com.backend.social.nativeapp.ActiveSession
import com.backend.social.nativeapp.AccountSecuritySection
import com.backend.social.nativeapp.ActionDialogText
import com.backend.social.nativeapp.ActionDismissButton
import com.backend.social.nativeapp.ActionFeedback
import com.backend.social.nativeapp.AvatarUploadLabel
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.BackupCodesCopyButton
import com.backend.social.nativeapp.AuthScreenContent
import com.backend.social.nativeapp.BackupCodesTitle
import com.backend.social.nativeapp.BannerUploadLabel
import com.backend.social.nativeapp.ChatScreenComposable
import com.backend.social.nativeapp.ConnectionsGroupItems
import com.backend.social.nativeapp.ConnectionsSettingsContent
import com.backend.social.nativeapp.DeviceDialogConfirmButton
import com.backend.social.nativeapp.DeviceDialogDismissButton
import com.backend.social.nativeapp.DeviceDialogTitle
import com.backend.social.nativeapp.DisplaySettingsContent
import com.backend.social.nativeapp.HapticSettingsContent
import com.backend.social.nativeapp.LanguageSettingsContent
import com.backend.social.nativeapp.LogoutItem
import com.backend.social.nativeapp.NativeAccount
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.NativeTwoFactorSetup
import com.backend.social.nativeapp.NotificationSettingsContent
import com.backend.social.nativeapp.OtherGroupItems
import com.backend.social.nativeapp.PreferencesGroupItems
import com.backend.social.nativeapp.PrivacySettingsContent
import com.backend.social.nativeapp.ProfileOverviewCard
import com.backend.social.nativeapp.ProfileSettingsContent
import com.backend.social.nativeapp.RemoveBannerLabel
import com.backend.social.nativeapp.RequestState
import com.backend.social.nativeapp.RoomSettingsContent
import com.backend.social.nativeapp.SessionListContent
import com.backend.social.nativeapp.SettingsCardBody
import com.backend.social.nativeapp.SupportSettingsContent
import com.backend.social.nativeapp.Translations
import com.backend.social.nativeapp.TranslationSettingsContent
import com.backend.social.nativeapp.TwoFactorConfirmButton
import com.backend.social.nativeapp.TwoFactorDialogText
import com.backend.social.nativeapp.TwoFactorDialogTitle
import com.backend.social.nativeapp.TwoFactorDismissButton
import com.backend.social.nativeapp.uploadImage
import com.backend.social.nativeapp.banner
import com.backend.social.nativeapp.location
import com.backend.social.nativeapp.qrCode
import com.backend.social.nativeapp.room
import com.backend.social.nativeapp.website
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws one feedback banner whose label, background, border and label color all come from
 * value.state. The four when expressions have no else branch, so they compile only while Pending,
 * Success and Error cover every RequestState; adding a state means adding a branch to each of
 * them.
 */
@Composable
fun showStatus(value: ActionFeedback?) {
    // A blank message hides the banner even when the state is Error, so callers must supply text
    // for anything they want shown.
    if (value == null || value.message.isBlank()) return
    val label = when (value.state) {
        RequestState.Pending -> "En cours"
        RequestState.Success -> "R\u00e9ussi"
        RequestState.Error -> "\u00c9chec"
    }
    val background = when (value.state) {
        RequestState.Pending -> Color(0xFF1D2029)
        RequestState.Success -> Color(0xFF13271F)
        RequestState.Error -> NativeColors.errorSurface
    }
    val borderColor = when (value.state) {
        RequestState.Pending -> Color(0xFF3B4356)
        RequestState.Success -> Color(0xFF285B40)
        RequestState.Error -> Color(0xFF74303B)
    }
    val textColor = when (value.state) {
        RequestState.Pending -> Color(0xFFCCD5EE)
        RequestState.Success -> Color(0xFF9BE0B5)
        RequestState.Error -> NativeColors.errorText
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(13.dp))
            .background(background)
            .border(1.dp, borderColor, RoundedCornerShape(13.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The state label and the message below both go through Translations.text, so a message
        // can be a lookup key as well as plain text.
        Text(
            text = Translations.text(label),
            color = textColor,
            fontSize = SpacingUnits.sp(12),
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = Translations.text(value.message),
            color = Color.White,
            fontSize = SpacingUnits.sp(12),
            lineHeight = SpacingUnits.sp(16),
        )
    }
}

/**
 * Holds a local draft of the chosen language and a loading flag, then hands them with the list of
 * choices, the scope and the suspend onSelect to LanguageSettingsContent inside a settings card.
 */
@Composable
fun languageSelector(
    selected: String,
    status: ActionFeedback?,
    onSelect: suspend (String) -> Unit,
) {
    // The scope is tied to this composable's place in the composition, so work launched on it for
    // onSelect is cancelled when the selector leaves the screen.
    val scope = rememberCoroutineScope()
    // Keyed on selected: while the caller keeps the same value, the draft survives recomposition.
    // When selected changes, for example from "fr" to "en" after a save, the block runs again and
    // the draft is reset to "en", dropping any unsaved pick.
    val draft = remember(selected) { mutableStateOf(selected) }
    val loading = remember { mutableStateOf(false) }
    // Each pair is a language code and the label shown for it. These labels are literal and are
    // not passed through Translations, unlike the card title. The list is rebuilt on every
    // composition.
    val languages = listOf(
        "fr" to "Fran\u00e7ais",
        "en" to "English",
        "es" to "Espa\u00f1ol",
        "de" to "Deutsch",
        "it" to "Italiano",
        "pt" to "Portugu\u00eas",
        "ru" to "\u0420\u0443\u0441\u0441\u043a\u0438\u0439",
        "ja" to "\u65e5\u672c\u8a9e",
        "zh" to "\u4e2d\u6587",
        "ar" to "\u0627\u0644\u0639\u0631\u0628\u064a\u0629",
        "hi" to "\u0939\u093f\u0928\u094d\u0926\u0940",
        "id" to "Bahasa Indonesia",
        "tr" to "T\u00fcrk\u00e7e",
        "ko" to "\ud55c\uad6d\uc5b4",
        "vi" to "Ti\u1ebfng Vi\u1ec7t",
        "nl" to "Nederlands",
        "pl" to "Polski",
        "uk" to "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430",
        "fa" to "\u0641\u0627\u0631\u0633\u06cc",
        "th" to "\u0e44\u0e17\u0e22",
        "ro" to "Rom\u00e2n\u0103",
    )
    // status is passed straight through, so the feedback the caller keeps for this section shows
    // in the card.
    settingsCard(
        title = Translations.text("language_title", "Langue & R\u00e9gion"),
        icon = CardStyle.icon(),
        status = status,
    ) {
        LanguageSettingsContent(languages, scope, onSelect, draft, loading)
    }
}

/**
 * Edits the avatar and banner images. Two GetContent pickers feed the same uploadPickedImage and
 * differ only in the isBanner flag. The uploading string is shared by both pickers, the three
 * buttons and the upload labels. The banner preview is decoded from account.banner.
 */
@Composable
fun profileEditor(
    account: NativeAccount,
    onAvatarSave: (String) -> Unit,
    onBannerSave: (String) -> Unit,
    onBannerRemove: () -> Unit,
    onError: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The empty string means no upload is running. Any other value disables every button here and
    // makes uploadPickedImage ignore new picks.
    val uploading = remember { mutableStateOf("") }
    // GetContent delivers a null Uri when the user leaves the picker without choosing.
    // uploadPickedImage returns early on null, so a cancelled pick changes nothing.
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uploadPickedImage(scope, uploading, context, onBannerSave, onAvatarSave, onError, uri, false)
    }
    val bannerPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uploadPickedImage(scope, uploading, context, onBannerSave, onAvatarSave, onError, uri, true)
    }
    // Keyed on the banner string, so decoding runs again only when account.banner changes. A null
    // result selects the placeholder box below instead of the image.
    val bannerBytes = remember(account.banner) { decodeDataUri(account.banner) }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SettingsComposablesKt.Avatar(account.username, account.avatar, 58, false)
            Column(Modifier.weight(1f)) {
                Text(
                    text = Translations.text("Photo de profil"),
                    fontSize = SpacingUnits.sp(14),
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = Translations.text("JPG, PNG, WebP ou GIF anim\u00e9 \u00b7 5 Mo max"),
                    color = NativeColors.textSecondary,
                    fontSize = SpacingUnits.sp(12),
                )
            }
            TextButton(
                onClick = { avatarPicker.launch("image/*") },
                enabled = uploading.value.isEmpty(),
            ) {
                AvatarUploadLabel(uploading)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(NativeColors.surfaceMuted)
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A decoded banner is drawn 84 dp high. The placeholder below is 66 dp, so the card
            // changes height when a banner is added or removed.
            if (bannerBytes != null) {
                ImageFromBytes(
                    bannerBytes,
                    Modifier.fillMaxWidth().height(84.dp).clip(RoundedCornerShape(10.dp)),
                    false,
                )
            } else {
                // Placeholder shown when there is no decodable banner: a horizontal gradient with
                // a centered caption.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(66.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color(0xFF25212B), NativeColors.elevatedSurface, NativeColors.errorSurface),
                            ),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = Translations.text("Aucune banni\u00e8re"),
                        color = NativeColors.textSecondary,
                        fontSize = SpacingUnits.sp(12),
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(
                        text = Translations.text("Banni\u00e8re du profil"),
                        fontSize = SpacingUnits.sp(14),
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = Translations.text("JPG, PNG ou WebP \u00b7 2 Mo max"),
                        color = NativeColors.textSecondary,
                        fontSize = SpacingUnits.sp(12),
                    )
                }
                // The remove button depends on the raw string, not on a successful decode. A
                // non-blank banner that fails to decode therefore shows the placeholder and still
                // offers removal.
                if (account.banner.isNotBlank()) {
                    // onBannerRemove is called directly, with no coroutine. Like the upload
                    // buttons, it is disabled while an upload is running.
                    TextButton(onClick = onBannerRemove, enabled = uploading.value.isEmpty()) {
                        RemoveBannerLabel()
                    }
                }
                TextButton(
                    onClick = { bannerPicker.launch("image/*") },
                    enabled = uploading.value.isEmpty(),
                ) {
                    BannerUploadLabel(uploading)
                }
            }
        }
    }
}

/**
 * Turns a picked Uri into an upload. It drops null Uris and ignores picks while uploading is
 * non-empty, then launches uploadImage with kind set to "banner" or "avatar" and both save
 * callbacks, leaving the choice of callback to uploadImage.
 */
fun uploadPickedImage(
    scope: CoroutineScope,
    uploading: MutableState<String>,
    context: Context,
    onBannerSave: (String) -> Unit,
    onAvatarSave: (String) -> Unit,
    onError: (String) -> Unit,
    uri: Uri?,
    isBanner: Boolean,
) {
    // A null Uri comes from a cancelled picker, so there is nothing to upload.
    if (uri == null) return
    val kind = if (isBanner) "banner" else "avatar"
    // Only one upload may run at a time.
    if (uploading.value.isNotEmpty()) return
    // When called from profileEditor, the scope comes from rememberCoroutineScope, so a running
    // upload is cancelled if the editor leaves the composition.
    scope.launch {
        uploadImage(kind, uploading, context, uri, isBanner, onBannerSave, onAvatarSave, onError)
    }
}

/**
 * Works like languageSelector but keeps more local state: a draft keyed on selected, a dropdown
 * expanded flag, a saving flag and an error string. All of it goes with the room list and the
 * suspend onSelect to RoomSettingsContent.
 */
@Composable
fun roomSelector(
    selected: String,
    status: ActionFeedback?,
    onSelect: suspend (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val draft = remember(selected) { mutableStateOf(selected) }
    val expanded = remember { mutableStateOf(false) }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }
    // The error message is resolved during composition and handed to RoomSettingsContent as a
    // plain string, together with the error holder it can fill.
    val errorText = Translations.text("room_change_error", "Impossible de changer de salon.")
    // The first entry, "global", is the only label that goes through Translations; the others are
    // literal strings next to their codes.
    val rooms = listOf(
        "global" to Translations.text("default_room_label", "\ud83c\udf10 Global \u00b7 Toutes les langues"),
        "en" to "English US",
        "fr" to "Fran\u00e7ais FR",
        "es" to "Espa\u00f1ol ES",
        "ru" to "\u0420\u0443\u0441\u0441\u043a\u0438\u0439 RU",
        "pt" to "Portugu\u00eas PT",
        "ja" to "\u65e5\u672c\u8a9e JP",
        "zh" to "\u4e2d\u6587 CN",
        "ar" to "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 SA",
        "de" to "Deutsch DE",
        "it" to "Italiano IT",
        "hi" to "\u0939\u093f\u0928\u094d\u0926\u0940 IN",
        "id" to "Bahasa Indonesia ID",
        "tr" to "T\u00fcrk\u00e7e TR",
        "ko" to "\ud55c\uad6d\uc5b4 KR",
        "vi" to "Ti\u1ebfng Vi\u1ec7t VN",
        "nl" to "Nederlands NL",
        "pl" to "Polski PL",
        "uk" to "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430 UA",
        "fa" to "\u0641\u0627\u0631\u0633\u06cc FA",
        "th" to "\u0e44\u0e17\u0e22 TH",
        "ro" to "Rom\u00e2n\u0103 RO",
    )
    settingsCard(
        title = Translations.text("room_selector_title", "Salon public"),
        icon = CardStyle.icon(),
        status = status,
    ) {
        RoomSettingsContent(saving, expanded, rooms, draft, scope, onSelect, errorText, error)
    }
}

/**
 * Owns every piece of state for the account and security card and its dialogs. pendingAction
 * selects the action dialog, twoFactorSetup opens the setup dialog, showBackupCodes and
 * showDeviceDialog open the last two, and busy blocks dismissal while a request runs.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun securitySection(
    backendClient: BackendClient,
    account: NativeAccount,
    onAccountChange: (String) -> Unit,
    onLogout: () -> Unit,
    onNotice: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val pendingAction = remember { mutableStateOf("") }
    val confirmCode = remember { mutableStateOf("") }
    // The password and code fields use rememberSaveable, but pendingAction and the dialog flags
    // use plain remember. After an activity recreation, text already typed is kept while an open
    // dialog closes and must be reopened.
    val currentPassword = rememberSaveable { mutableStateOf("") }
    val newPassword = rememberSaveable { mutableStateOf("") }
    val confirmPassword = rememberSaveable { mutableStateOf("") }
    val passwordCode = rememberSaveable { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val twoFactorSetup = remember { mutableStateOf<NativeTwoFactorSetup?>(null) }
    val setupCode = rememberSaveable { mutableStateOf("") }
    val backupCodes = remember { mutableStateOf(emptyList<String>()) }
    val showBackupCodes = remember { mutableStateOf(false) }
    val showDeviceDialog = remember { mutableStateOf(false) }
    val devices = remember { mutableStateOf(emptyList<ActiveSession>()) }
    val devicesLoading = remember { mutableStateOf(false) }
    // This feedback is separate from the actionFeedback map in settingsContent. It is shown in
    // this card's header and is also passed to the section body and the dialogs, which receive the
    // holder.
    val feedback = remember { mutableStateOf<ActionFeedback?>(null) }

    // AccountSecuritySection is constructed again on every composition from the same holders, and
    // its Content member is called with the instance as receiver.
    settingsCard("Compte et s\u00e9curit\u00e9", AccountIcons.icon(), feedback.value) {
        with(
            AccountSecuritySection(
                account, currentPassword, newPassword, confirmPassword, passwordCode, scope, backendClient,
                onNotice, pendingAction, confirmCode, showDeviceDialog, devicesLoading, devices, feedback,
            ),
        ) { Content() }
    }

    // Any non-blank pendingAction opens this dialog. "revoke", "setup", "password" and "disable"
    // each pick their own title; every other non-blank value takes the else title. For example,
    // "password" shows the change-password title.
    if (pendingAction.value.isNotBlank()) {
        val title = when (pendingAction.value) {
            "revoke" -> "D\u00e9connecter cet appareil ?"
            "setup" -> "Configurer la 2FA"
            "password" -> "Changer le mot de passe"
            "disable" -> "D\u00e9sactiver la 2FA"
            else -> "D\u00e9connecter tous les appareils ?"
        }
        // Tapping outside does nothing while busy is true, so the dialog cannot be closed
        // mid-request. Otherwise, clearing pendingAction removes the dialog on the next
        // recomposition. ChatScreenComposable builds the confirm button from the shared holders
        // and is invoked with currentComposer and 0 as its changed argument.
        AlertDialog(
            onDismissRequest = { if (!busy.value) pendingAction.value = "" },
            confirmButton = {
                ChatScreenComposable(
                    currentPassword, passwordCode, newPassword, confirmPassword, setupCode, pendingAction, busy,
                    feedback, twoFactorSetup, confirmCode, showDeviceDialog, devices, devicesLoading, onLogout,
                    onNotice, onAccountChange, account, backendClient, scope,
                ).invoke(currentComposer, 0)
            },
            dismissButton = { ActionDismissButton(busy, pendingAction) },
            title = { Text(title) },
            text = {
                ActionDialogText(currentPassword, account, newPassword, confirmPassword, passwordCode, pendingAction)
            },
            containerColor = NativeColors.cardSurface,
        )
    }

    // Reading the state into a local val once gives a stable non-null value for the qr key and for
    // the button and text lambdas below.
    val setup = twoFactorSetup.value
    if (setup != null) {
        // The QR payload is decoded once per distinct qrCode string. Everything up to and including
        // the "base64," marker is stripped before decoding. runCatching turns malformed Base64 into
        // null, and decodeByteArray also returns null for bytes that are not an image. Either way
        // the dialog text receives a null qr rather than crashing.
        val qr = remember(setup.qrCode) {
            runCatching {
                val bytes = Base64.decode(setup.qrCode.substringAfter("base64,"), Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
            }.getOrNull()
        }
        // Dismissing while not busy sets twoFactorSetup to null, which removes this dialog. The
        // confirm button also receives backupCodes and showBackupCodes, the holders that drive the
        // backup-codes dialog.
        AlertDialog(
            onDismissRequest = { if (!busy.value) twoFactorSetup.value = null },
            confirmButton = {
                TwoFactorConfirmButton(
                    setupCode, busy, backupCodes, twoFactorSetup, showBackupCodes, onAccountChange, onNotice,
                    backendClient, setup, scope,
                )
            },
            dismissButton = { TwoFactorDismissButton(busy, twoFactorSetup) },
            title = { TwoFactorDialogTitle() },
            text = { TwoFactorDialogText(qr, setup, setupCode) },
            containerColor = NativeColors.cardSurface,
        )
    }

    // This dialog has no dismiss button. It closes through onDismissRequest or through the copy
    // button, which is given showBackupCodes.
    if (showBackupCodes.value) {
        AlertDialog(
            onDismissRequest = { showBackupCodes.value = false },
            confirmButton = { BackupCodesCopyButton(context, onNotice, backupCodes, showBackupCodes) },
            title = { BackupCodesTitle() },
            // AuthScreenContent case 14: the codes under their header, one a line.
            text = { AuthScreenContent(@Suppress("UNCHECKED_CAST") (backupCodes as MutableState<Any?>), 14).invoke(currentComposer, 0) },
            containerColor = NativeColors.cardSurface,
        )
    }

    // The session list receives pendingAction and confirmCode, the holders the action dialog
    // reads, plus the password fields. Casting these holders to MutableState<Any?> is unchecked
    // and works because type arguments are erased at runtime; the returned composable is called
    // directly.
    if (showDeviceDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeviceDialog.value = false },
            confirmButton = {
                DeviceDialogConfirmButton(devicesLoading, devices, feedback, onNotice, backendClient, scope)
            },
            dismissButton = { DeviceDialogDismissButton(showDeviceDialog) },
            title = { DeviceDialogTitle() },
            text = {
                SessionListContent(
                    currentPassword as MutableState<Any?>, passwordCode as MutableState<Any?>,
                    newPassword as MutableState<Any?>, confirmPassword as MutableState<Any?>, devicesLoading, devices,
                    showDeviceDialog as MutableState<Any?>, pendingAction as MutableState<Any?>,
                    confirmCode as MutableState<Any?>,
                )()
            },
            containerColor = NativeColors.cardSurface,
        )
    }
}

/**
 * A bordered card for a group of menu rows. Unlike settingsCard, its content lambda has no
 * ColumnScope receiver, so rows stack only if the content arranges them itself.
 */
@Composable
fun settingsGroup(content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(17.dp),
        colors = CardDefaults.cardColors(containerColor = NativeColors.cardSurface),
        border = BorderStroke(1.dp, NativeColors.border),
    ) {
        content()
    }
}

/**
 * The start inset of 59 dp is the row's 13 dp horizontal padding plus the 34 dp icon box plus the
 * 12 dp spacing. The line therefore starts under the row titles, and the 13 dp end inset matches
 * the row's right padding.
 */
@Composable
fun drawDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(start = 59.dp, end = 13.dp),
        thickness = 0.7.dp,
        color = NativeColors.border,
    )
}

/**
 * One tappable menu row: a tinted icon box, the translated title, an optional badge and an
 * optional trailing glyph. selected switches the icon box background, icon tint and title color to
 * the accent scheme.
 */
@Composable
fun settingsRow(
    icon: ImageVector,
    title: String,
    selected: Boolean = false,
    showChevron: Boolean = true,
    badge: String? = null,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(RoundedCornerShape(11.dp))
                .background(if (selected) Color(0xFF2B171C) else NativeColors.iconSurface),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (selected) NativeColors.accent else NativeColors.iconTint,
            )
        }
        // Without a badge, the title fills the space left by the icon box and the glyph, which
        // pushes the glyph to the end. With a badge, fill=false makes the title only as wide as
        // its text, at most its weighted share, so the badge sits right after it.
        Text(
            text = Translations.text(title),
            modifier = Modifier.weight(1f, fill = badge == null),
            color = if (selected) NativeColors.accent else NativeColors.textPrimary,
            fontSize = SpacingUnits.sp(14),
            fontWeight = FontWeight.SemiBold,
        )
        // The badge text is shown as given, without translation. The Spacer's weight takes the
        // remaining space after the badge.
        if (badge != null) {
            Text(
                text = badge,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color(0x332F80ED))
                    .border(1.dp, Color(0x802F80ED), CircleShape)
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                color = Color(0xFF8AB8FF),
                fontSize = SpacingUnits.sp(10),
                fontWeight = FontWeight.ExtraBold,
            )
            Spacer(Modifier.weight(1f))
        }
        // The trailing glyph is drawn at 23 sp with a 24 sp line height, in the secondary text
        // color.
        if (showChevron) {
            Text(
                text = "\u203a",
                color = NativeColors.textSecondary,
                fontSize = SpacingUnits.sp(23),
                lineHeight = SpacingUnits.sp(24),
            )
        }
    }
}

/**
 * Top-level settings screen. It keeps profile text drafts, then draws either the overview menu
 * (section "overview") or a title plus the card for the given section. Sections are changed only
 * through onSectionChange, and the other callbacks are passed down to the matching card.
 */
@Composable
fun settingsContent(
    backendClient: BackendClient,
    account: NativeAccount,
    section: String,
    actionFeedback: Map<String, ActionFeedback>,
    onActionFeedback: (String, ActionFeedback?) -> Unit,
    onSectionChange: (String) -> Unit,
    onAccountChange: (String) -> Unit,
    onRoomChange: suspend (String) -> Unit,
    onAvatarSave: (String) -> Unit,
    onBannerSave: (String) -> Unit,
    onBannerRemove: () -> Unit,
    onMediaError: (String) -> Unit,
    onNotice: (String) -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenInfo: () -> Unit,
    onContactSupport: () -> Unit,
    onLanguageChange: suspend (String) -> Unit,
    onProfileSave: (String, String, Boolean, String) -> Unit,
    onPrivacyChange: (String, Boolean) -> Unit,
    onLogout: () -> Unit,
) {
    // Each draft is keyed on its account field. It survives recreation while the field stays the
    // same, and it is reset as soon as the account carries a new value, for example after a
    // successful profile save.
    val displayName = rememberSaveable(account.displayName) { mutableStateOf(account.displayName) }
    val bio = rememberSaveable(account.bio) { mutableStateOf(account.bio) }
    val location = rememberSaveable(account.location) { mutableStateOf(account.location) }
    val website = rememberSaveable(account.website) { mutableStateOf(account.website) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(NativeColors.backgroundTop, NativeColors.backgroundBottom)))
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        if (section == "overview") {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(
                        text = Translations.text("Param\u00e8tres"),
                        fontSize = SpacingUnits.sp(25),
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = SpacingUnits.em(-0.4),
                    )
                    Text(
                        text = Translations.text("Backend Social"),
                        modifier = Modifier.padding(top = 3.dp),
                        color = NativeColors.textSecondary,
                        fontSize = SpacingUnits.sp(12),
                    )
                }
            }
            // The whole overview card opens the "profile" section. ProfileOverviewCard also
            // receives onSectionChange.
            Card(
                modifier = Modifier.fillMaxWidth().clickable { onSectionChange("profile") },
                shape = RoundedCornerShape(19.dp),
                colors = CardDefaults.cardColors(containerColor = NativeColors.elevatedSurface),
                border = BorderStroke(1.dp, NativeColors.outline),
            ) {
                ProfileOverviewCard(onSectionChange, account)
            }
            // Some labels are passed already in capitals and translated as they are. Others are
            // translated from a key with a default and then uppercased with Locale.getDefault(),
            // so the device locale affects case mapping; under Turkish rules, for example, "i"
            // becomes the dotted capital "İ".
            groupLabel(Translations.text("COMPTE"))
            settingsGroup { AccountGroupItems(onSectionChange, onOpenNotifications) }
            groupLabel(Translations.text("settings_connections", "Connexions").uppercase(Locale.getDefault()))
            settingsGroup { ConnectionsGroupItems(onSectionChange) }
            groupLabel(Translations.text("preferences_title", "Pr\u00e9f\u00e9rences").uppercase(Locale.getDefault()))
            settingsGroup { PreferencesGroupItems(onSectionChange) }
            groupLabel(Translations.text("AUTRES"))
            settingsGroup { OtherGroupItems(onSectionChange) }
            // Logout sits in a group card of its own, after the other groups and without a label.
            settingsGroup { LogoutItem(onLogout) }
        } else {
            // Any section string not listed, including a mistyped one, takes the else title. The
            // card when below also falls to its else branch, so such a string always shows the
            // about card.
            val title = when (section) {
                "support" -> "Aide et support"
                "translation" -> "Traduction des messages"
                "language" -> "Langue"
                "privacy" -> "Confidentialit\u00e9"
                "profile" -> "Mon profil"
                "room" -> "Salon public"
                "security" -> "S\u00e9curit\u00e9"
                "notifications" -> "Notifications"
                "display" -> "Affichage"
                "connections" -> "Connexions"
                "preferences" -> "Pr\u00e9f\u00e9rences"
                else -> "\u00c0 propos"
            }
            Text(
                text = Translations.text(title),
                fontSize = SpacingUnits.sp(23),
                fontWeight = FontWeight.ExtraBold,
            )
            // The language, room and security sections build their own cards. support,
            // translation, display, connections and preferences pass no status, so they never show
            // action feedback.
            when (section) {
                "support" -> settingsCard("Aide et support", HelpIcons.icon()) {
                    SupportSettingsContent(onOpenInfo, onContactSupport)
                }
                "translation" -> settingsCard("Traduction des messages", TranslationIcons.icon()) {
                    TranslationSettingsContent()
                }
                "language" -> languageSelector(account.language, actionFeedback["language"], onLanguageChange)
                "privacy" -> settingsCard(
                    "Visibilit\u00e9 et autorisations",
                    PrivacyIcons.icon(),
                    actionFeedback["privacy"],
                ) {
                    PrivacySettingsContent(account, onPrivacyChange, backendClient)
                }
                "profile" -> settingsCard("Informations du profil", ProfileIcons.icon(), actionFeedback["profile"]) {
                    ProfileSettingsContent(
                        account, onAvatarSave, onBannerSave, onBannerRemove, onMediaError, bio, displayName,
                        location, website, onProfileSave,
                    )
                }
                "room" -> roomSelector(account.room, actionFeedback["room"], onRoomChange)
                "security" -> securitySection(backendClient, account, onAccountChange, onLogout, onNotice)
                "notifications" -> settingsCard(
                    "Notifications",
                    NotificationIcons.icon(),
                    actionFeedback["notifications"],
                ) {
                    // The only card given onActionFeedback, which lets its content write feedback
                    // back to the caller's map.
                    NotificationSettingsContent(
                        backendClient, onActionFeedback, account, onPrivacyChange, onOpenNotifications,
                    )
                }
                "display" -> settingsCard("Affichage", PrivacyIcons.icon()) {
                    DisplaySettingsContent()
                }
                "connections" -> settingsCard("Last.fm", LastfmIcons.icon()) {
                    ConnectionsSettingsContent(backendClient)
                }
                "preferences" -> settingsCard("Retours haptiques", HapticIcons.icon()) {
                    HapticSettingsContent()
                }
                else -> settingsCard("Backend Social", HelpIcons.icon()) {
                    AboutSettingsContent(onOpenInfo, onLogout)
                }
            }
        }
    }
}

/**
 * Small label above a group card. It does no translation itself; callers pass text that is already
 * translated.
 */
@Composable
private fun groupLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 4.dp, top = 1.dp),
        color = NativeColors.textSecondary,
        fontSize = SpacingUnits.sp(12),
        fontWeight = FontWeight.Bold,
        letterSpacing = SpacingUnits.em(1.1),
    )
}

/**
 * Shared frame for every detail card. Layout is delegated to SettingsCardBody, which receives the
 * content, status, icon and title in that order. status defaults to null for cards that show no
 * feedback, and content has a ColumnScope receiver.
 */
@Composable
fun settingsCard(
    title: String,
    icon: ImageVector,
    status: ActionFeedback? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = NativeColors.cardSurface),
    ) {
        SettingsCardBody(content, status, icon, title)
    }
}

/**
 * Both label and value go through Translations.text, so a value that happens to be a lookup key is
 * shown translated.
 */
@Composable
fun infoRow(label: String, value: String, icon: ImageVector) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = NativeColors.textSecondary,
        )
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(
                text = Translations.text(label),
                fontSize = SpacingUnits.sp(14),
            )
            Text(
                text = Translations.text(value),
                color = NativeColors.textSecondary,
                fontSize = SpacingUnits.sp(12),
            )
        }
    }
}

/**
 * The Switch is controlled: it shows value and only reports taps. The caller must update the state
 * behind value in onCheckedChange, or the switch returns to its old position. Only the switch is
 * tappable, not the whole row.
 */
@Composable
fun toggleRow(label: String, value: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = Translations.text(label),
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = SpacingUnits.sp(14),
        )
        Switch(checked = value, onCheckedChange = onCheckedChange)
    }
}

/**
 * The main shell's settings screen as NativeGroupContent calls it (compiled form: composer and
 * changed flags last): [groupList] = [settingsContent], its arguments in the same order.
 */
object SettingsScreens {
    /**
     * Forwards to settingsContent after casting every untyped parameter to its Kotlin type.
     * onRoomChange and onLanguageChange arrive as Function2 because a suspend (String) -> Unit
     * takes a continuation as its extra parameter. The casts are unchecked, so a wrong argument
     * type shows up only when the lambda is called.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun groupList(
        client: com.backend.social.nativeapp.BackendClient,
        account: com.backend.social.nativeapp.NativeAccount,
        section: String,
        actionFeedback: Map<*, *>,
        onActionFeedback: Function2<*, *, *>,
        onSectionChange: Function1<*, *>,
        onAccountChange: Function1<*, *>,
        onRoomChange: Function2<*, *, *>,
        onAvatarSave: Function1<*, *>,
        onBannerSave: Function1<*, *>,
        onBannerRemove: Function0<*>,
        onMediaError: Function1<*, *>,
        onNotice: Function1<*, *>,
        onOpenNotifications: Function0<*>,
        onOpenInfo: Function0<*>,
        onContactSupport: Function0<*>,
        onLanguageChange: Function2<*, *, *>,
        onProfileSave: Function4<*, *, *, *, *>,
        onPrivacyChange: Function2<*, *, *>,
        onLogout: Function0<*>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = P.n3.compose(composer) {
        settingsContent(
            client, account, section.ifEmpty { "overview" }, // the shell's settingsTab is "" on the overview
            actionFeedback as Map<String, com.backend.social.nativeapp.ActionFeedback>,
            onActionFeedback as (String, com.backend.social.nativeapp.ActionFeedback?) -> Unit,
            onSectionChange as (String) -> Unit,
            onAccountChange as (String) -> Unit,
            onRoomChange as suspend (String) -> Unit,
            onAvatarSave as (String) -> Unit,
            onBannerSave as (String) -> Unit,
            onBannerRemove as () -> Unit,
            onMediaError as (String) -> Unit,
            onNotice as (String) -> Unit,
            onOpenNotifications as () -> Unit,
            onOpenInfo as () -> Unit,
            onContactSupport as () -> Unit,
            onLanguageChange as suspend (String) -> Unit,
            onProfileSave as (String, String, Boolean, String) -> Unit,
            onPrivacyChange as (String, Boolean) -> Unit,
            onLogout as () -> Unit,
        )
    }

    // The other members callers reach through SettingsScreens. The Kotlin ones are
    // composables; the Java ones are the compiled forms of this file's composables (composer,
    // changed flags and, where the composable has defaults, the default mask last).

    /** A settings menu row: [settingsRow] with its defaults. */
    @Composable
    fun MenuItem(icon: ImageVector, label: String, onClick: () -> Unit) = settingsRow(icon, label, onClick = onClick)

    /** The divider between two menu rows ([drawDivider]). */
    @Composable
    fun MenuDivider() = drawDivider()

    /** [toggleRow] under the name the privacy card uses. */
    @Composable
    fun ToggleRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) = toggleRow(label, checked, onChange)

    /** Whether a request is running (the busy flag of the security dialogs). */
    @JvmStatic
    fun isVerifying(state: MutableState<Boolean>): Boolean = state.value

    /** The value of a Boolean state. */
    @JvmStatic
    fun getFlag(state: MutableState<*>): Boolean = state.value as Boolean

    /** Sets a Boolean state. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setFlag(state: MutableState<*>, value: Boolean) {
        (state as MutableState<Boolean>).value = value
    }

    /** Java callers' [uploadPickedImage] (a picked image Uri, from the avatar or the banner picker). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun uploadMedia(
        scope: CoroutineScope,
        uploading: MutableState<*>,
        context: Context,
        onBannerSave: Function1<*, *>,
        onAvatarSave: Function1<*, *>,
        onError: Function1<*, *>,
        uri: Uri?,
        isBanner: Boolean,
    ) = uploadPickedImage(
        scope,
        uploading as MutableState<String>,
        context,
        onBannerSave as (String) -> Unit,
        onAvatarSave as (String) -> Unit,
        onError as (String) -> Unit,
        uri,
        isBanner,
    )

    /** Compiled form of [app.chat.settingsRow]; [defaults] marks selected (4), showChevron (8) and badge (16) as not given. */
    @JvmStatic
    fun settingsRow(
        icon: ImageVector,
        title: String,
        selected: Boolean,
        showChevron: Boolean,
        badge: String?,
        onClick: Function0<*>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ) = P.n3.compose(composer) {
        // defaults is a bit mask. For example, defaults = 12 (4 or 8) gives selected false and
        // showChevron true while badge is passed through. onClick is wrapped so its result is
        // discarded.
        app.chat.settingsRow(
            icon,
            title,
            if (defaults and 4 != 0) false else selected,
            if (defaults and 8 != 0) true else showChevron,
            if (defaults and 16 != 0) null else badge,
        ) { onClick.invoke() }
    }

    /**
     * Compiled form of a one-content wrapper, as ActionLambdaWithPermission calls it: the content
     * inside a settings group ([settingsGroup]).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun drawDivider(content: Any, composer: androidx.compose.runtime.Composer, changed: Int) = P.n3.compose(composer) {
        // Casts content to a composable with no parameters and renders it inside settingsGroup.
        settingsGroup(content as @Composable () -> Unit)
    }

    /** Compiled form of [app.chat.showStatus]. */
    @JvmStatic
    fun showStatus(value: ActionFeedback?, composer: androidx.compose.runtime.Composer, changed: Int) = P.n3.compose(composer) {
        // Forwards to the top-level showStatus. The composer parameter is used only for
        // P.n3.compose.
        app.chat.showStatus(value)
    }

    /** Compiled form of [app.chat.toggleRow]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toggleRow(label: String, value: Boolean, onCheckedChange: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int) =
        P.n3.compose(composer) { app.chat.toggleRow(label, value, onCheckedChange as (Boolean) -> Unit) }

    /** Compiled form of [app.chat.infoRow]. */
    @JvmStatic
    fun infoRow(label: String, value: String, icon: ImageVector, composer: androidx.compose.runtime.Composer, changed: Int) =
        P.n3.compose(composer) { app.chat.infoRow(label, value, icon) }

    /** Compiled form of [app.chat.settingsCard]; [defaults] bit 4 marks the status as not given. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun settingsCard(
        title: String,
        icon: ImageVector,
        status: ActionFeedback?,
        content: Any,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ) = P.n3.compose(composer) {
        // With bit 4 set in defaults, status becomes null whatever was passed. For example,
        // defaults = 4 always draws the card without feedback.
        app.chat.settingsCard(title, icon, if (defaults and 4 != 0) null else status, content as @Composable ColumnScope.() -> Unit)
    }

    /** Compiled form of [app.chat.securitySection]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun securitySection(
        backendClient: BackendClient,
        account: NativeAccount,
        onAccountChange: Function1<*, *>,
        onLogout: Function0<*>,
        onNotice: Function1<*, *>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = P.n3.compose(composer) {
        // Casts the three callbacks back to their Kotlin lambda types and forwards to the
        // top-level securitySection, which keeps all of its dialog state.
        app.chat.securitySection(
            backendClient,
            account,
            onAccountChange as (String) -> Unit,
            onLogout as () -> Unit,
            onNotice as (String) -> Unit,
        )
    }
}
