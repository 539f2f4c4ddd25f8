package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import app.auth.SpacingUnits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The bodies and dialog slots of the Settings II cards of app/chat/SettingsScreens.kt:
// account security (password, 2FA, devices), display, haptics, Last.fm, support and about.

/** The app version shown by the about card and its version dialog. */
const val SETTINGS_APP_VERSION = "1.4.7"

/** Fields of the security action dialog: the password (and the new one twice for "password"), then the 2FA code when 2FA is on. */
@Composable
fun ActionDialogText(
    currentPassword: MutableState<String>,
    account: NativeAccount,
    newPassword: MutableState<String>,
    confirmPassword: MutableState<String>,
    passwordCode: MutableState<String>,
    pendingAction: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = currentPassword.value,
            onValueChange = { currentPassword.value = it },
            label = { Text(Translations.text(if (pendingAction.value == "password") "Mot de passe actuel" else "Mot de passe")) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
        if (pendingAction.value == "password") {
            OutlinedTextField(
                value = newPassword.value,
                onValueChange = { newPassword.value = it },
                label = { Text(Translations.text("new_password_placeholder", "Nouveau mot de passe")) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
            )
            OutlinedTextField(
                value = confirmPassword.value,
                onValueChange = { confirmPassword.value = it },
                label = { Text(Translations.text("Confirmer le mot de passe")) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
            )
        }
        // Setting 2FA up needs only the password; every other action asks for the code when 2FA is on.
        if (account.twoFaEnabled && pendingAction.value != "setup") {
            OutlinedTextField(
                value = passwordCode.value,
                onValueChange = { passwordCode.value = it.take(6) },
                label = { StateKeys.keyEighteen.invoke(currentComposer, 0) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        }
    }
}

/** Cancel button of the security action dialog; disabled while the action runs. */
@Composable
fun ActionDismissButton(busy: MutableState<Boolean>, pendingAction: MutableState<String>) {
    TextButton(onClick = { pendingAction.value = "" }, enabled = !busy.value) {
        Text(Translations.text("Annuler"))
    }
}

/** Title of the 2FA setup dialog. */
@Composable
fun TwoFactorDialogTitle() {
    Text(Translations.text("Configurer la 2FA"))
}

/** Body of the 2FA setup dialog: the QR code (when it decodes), the manual key and the code field. */
@Composable
fun TwoFactorDialogText(qr: ImageBitmap?, setup: NativeTwoFactorSetup, setupCode: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = Translations.text("Scanne ce QR code avec ton application d\u2019authentification, puis entre le code affich\u00e9."),
            fontSize = SpacingUnits.sp(13),
        )
        if (qr != null) {
            Image(bitmap = qr, contentDescription = null, modifier = Modifier.size(180.dp))
        }
        Text(text = Translations.text("Cl\u00e9 manuelle"), color = NativeColors.textSecondary, fontSize = SpacingUnits.sp(12))
        SelectionContainer {
            Text(text = setup.secret, fontFamily = FontFamily.Monospace, fontSize = SpacingUnits.sp(14))
        }
        OutlinedTextField(
            value = setupCode.value,
            onValueChange = { value -> setupCode.value = value.filter(Char::isDigit).take(6) },
            label = { Text(Translations.text("Code \u00e0 6 chiffres")) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
    }
}

/** Cancel button of the 2FA setup dialog: drops the setup (2FA stays off). */
@Composable
fun TwoFactorDismissButton(busy: MutableState<Boolean>, twoFactorSetup: MutableState<NativeTwoFactorSetup?>) {
    TextButton(onClick = { twoFactorSetup.value = null }, enabled = !busy.value) {
        Text(Translations.text("Annuler"))
    }
}

/**
 * Confirm button of the 2FA setup dialog: enableTwoFactor verifies the code (which turns 2FA on),
 * then hands the backup codes to their dialog, closes the setup and shows them.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TwoFactorConfirmButton(
    setupCode: MutableState<String>,
    busy: MutableState<Boolean>,
    backupCodes: MutableState<List<String>>,
    twoFactorSetup: MutableState<NativeTwoFactorSetup?>,
    showBackupCodes: MutableState<Boolean>,
    onAccountChange: (String) -> Unit,
    onNotice: (String) -> Unit,
    backendClient: BackendClient,
    setup: NativeTwoFactorSetup,
    scope: CoroutineScope,
) {
    TextButton(
        enabled = !busy.value && setupCode.value.length == 6,
        onClick = {
            scope.launch {
                enableTwoFactor(
                    backendClient, setup, onAccountChange as (Any?) -> Unit, onNotice, busy as MutableState<Any?>,
                    setupCode as MutableState<Any?>, backupCodes as MutableState<Any?>,
                    twoFactorSetup as MutableState<Any?>, showBackupCodes as MutableState<Any?>,
                )
            }
        },
    ) {
        Text(Translations.text("Activer"))
    }
}

/** Title of the backup codes dialog. */
@Composable
fun BackupCodesTitle() {
    Text(Translations.text("Codes de secours"))
}

/**
 * Confirm button of the backup codes dialog: copies the codes (BackupCodesCopyAction) and closes it,
 * as the first commit's NativeGroupBarContent draws it (mode 1).
 */
@Composable
fun BackupCodesCopyButton(
    context: Context,
    onNotice: (String) -> Unit,
    backupCodes: MutableState<List<String>>,
    showBackupCodes: MutableState<Boolean>,
) = NativeGroupBarContent(context, onNotice, backupCodes, showBackupCodes)(currentComposer, 0)

/** Title of the connected devices dialog. */
@Composable
fun DeviceDialogTitle() {
    Text(Translations.text("Appareils connect\u00e9s"))
}

/** Confirm button of the connected devices dialog: loads the list again. */
@Composable
fun DeviceDialogConfirmButton(
    devicesLoading: MutableState<Boolean>,
    devices: MutableState<List<ActiveSession>>,
    feedback: MutableState<ActionFeedback?>,
    onNotice: (String) -> Unit,
    backendClient: BackendClient,
    scope: CoroutineScope,
) {
    TextButton(
        enabled = !devicesLoading.value,
        onClick = {
            scope.launch { deviceLoadJob(devices, backendClient, devicesLoading, onNotice, feedback) }
        },
    ) {
        Text(Translations.text("Actualiser"))
    }
}

/** Close button of the connected devices dialog. */
@Composable
fun DeviceDialogDismissButton(showDeviceDialog: MutableState<Boolean>) {
    TextButton(onClick = { showDeviceDialog.value = false }) {
        Text(Translations.text("Fermer"))
    }
}

/** Body of the "Affichage" card: SettingsComposables case 10 (animated avatars on/off, saved). */
@Composable
fun DisplaySettingsContent() = slot(StateKeys.keyEleven)

/** Body of the "Retours haptiques" card: SettingsComposables case 25 (vibrations on/off, saved). */
@Composable
fun HapticSettingsContent() = slot(StateKeys.keyEight)

/** Draws one of StateKeys' shared slot bodies (a SettingsComposables case) in place. */
@Composable
private fun slot(key: ComposableLambda) {
    key.invoke(Unit, currentComposer, 0)
}

/** Body of the "Last.fm" card: LastFmLinkSection. */
@Composable
fun ConnectionsSettingsContent(backendClient: BackendClient) {
    LastFmLinkSection(backendClient)
}

/**
 * Body of the "Aide et support" card (the block of SocialScreenLambda variant 5): the information
 * centre ([onOpenInfo], the filled button) and the support e-mail ([onContactSupport]).
 */
@Composable
fun SupportSettingsContent(onOpenInfo: () -> Unit, onContactSupport: () -> Unit) =
    SocialScreenLambda(onOpenInfo, 5, onContactSupport)(null)

/**
 * Body of the about card: nativeSettingsSectionContent (the version line, whose seven quick taps
 * open VersionDetailsDialog, and the logout button), then the information page.
 */
@Composable
fun ColumnScope.AboutSettingsContent(onOpenInfo: () -> Unit, onLogout: () -> Unit) {
    nativeSettingsSectionContent(onLogout)(this)
    OutlinedButton(onClick = onOpenInfo, modifier = Modifier.fillMaxWidth()) {
        Text(Translations.text("Informations"))
    }
}

/** The version dialog the about card opens after seven taps: the app name and version. */
@Composable
fun VersionDetailsDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(Translations.text("Fermer")) } },
        title = { Text("Backend Social") },
        text = { Text(localizedString("mobile_version_label", "Version {version}").replace("{version}", SETTINGS_APP_VERSION)) },
        containerColor = NativeColors.cardSurface,
    )
}
