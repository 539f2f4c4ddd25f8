/*
 * Renders the security part of a settings column as three groups: two-factor, password and
 * sessions. Each group is a settings row followed by a full-width button with 13dp rounded
 * corners, and gray dividers separate the groups. The class only holds the states, scope, API and
 * callbacks it is given and passes them into click handlers. It reads settings.twoFaEnabled
 * itself, and only to choose the two-factor subtitle and button color. Each onClick is built
 * inside remember, so the same handler object is reused across recompositions until one of its
 * listed keys changes.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.SettingsScreens
import icons.devicesIcon
import icons.lockIcon
import kotlinx.coroutines.CoroutineScope

/** Security block of the native settings screen: two-factor, password and session entries. */
class AccountSecuritySection(
    private val settings: UserProfile,
    private val twoFactorState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val passwordSetState: MutableState<String>,
    private val sessionState: MutableState<String>,
    private val scope: CoroutineScope,
    private val api: NativeApi,
    private val sessionsDismiss: (String) -> Unit,
    private val dialogState: MutableState<String>,
    private val contentState: MutableState<String>,
    private val sessionsState: MutableState<Boolean>,
    private val devicesState: MutableState<Boolean>,
    private val loadingState: MutableState<List<ActiveSession>>,
    private val errorState: MutableState<ActionFeedback?>,
) {
    /**
     * Content is an extension on ColumnScope, so it must be called inside a Column; the rows,
     * dividers and buttons stack vertically in the order they are called.
     */
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = InterfaceTranslations.translate(
                "Protège ton compte et garde le contrôle de tes connexions."
            ),
            color = NativeColors.textSecondary,
            fontSize = 13.sp
        )
        // One gray value serves both the dividers and the container of every button except the
        // two-factor button while two-factor is off.
        val dividerColor = ColorPalette.paletteGray1
        HorizontalDivider(color = dividerColor)
        // The subtitle is chosen from settings.twoFaEnabled: true shows the "Activée" text and
        // false shows the "Désactivée" text.
        SettingsScreens.settingsRow(
            title = "Double Authentification (2FA)",
            subtitle = if (settings.twoFaEnabled) {
                "Activée · code requis à la connexion"
            } else {
                "Désactivée · ajoute une application d’authentification"
            },
            icon = lockIcon
        )
        // The container is red only while two-factor is off and gray once it is on, matching the
        // subtitle above.
        Button(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (settings.twoFaEnabled) dividerColor else NativeColors.paletteRed1
            ),
            shape = RoundedCornerShape(13.dp),
            onClick = remember(twoFactorState, passwordState, passwordSetState, sessionState, settings) {
                // This handler takes the profile plus the dialog, content, two-factor, password
                // and session states. Because settings is among its remember keys, a changed
                // profile produces a new handler.
                SecurityActions(
                    settings,
                    dialogState,
                    contentState,
                    twoFactorState,
                    passwordState,
                    passwordSetState,
                    sessionState
                )
            }
        ) {
            // The label is built from the same settings object that chose the button color.
            TwoFactorButtonLabel(settings)
        }
        HorizontalDivider(color = dividerColor)
        SettingsScreens.settingsRow(
            title = "Mot de passe",
            subtitle = "Dernière protection de ton compte",
            icon = lockIcon
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = dividerColor),
            shape = RoundedCornerShape(13.dp),
            onClick = remember(twoFactorState, passwordState, passwordSetState, sessionState) {
                // This handler receives the same states as the two-factor handler but not
                // settings. Its remember keys also leave settings out, so a profile change alone
                // keeps the old handler.
                ChangePasswordAction(
                    dialogState,
                    contentState,
                    twoFactorState,
                    passwordState,
                    passwordSetState,
                    sessionState
                )
            },
            content = SecurityButtonContents.password
        )
        HorizontalDivider(color = dividerColor)
        SettingsScreens.settingsRow(
            title = "Sessions et appareils",
            subtitle = "Consulte et révoque les connexions actives",
            icon = devicesIcon
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = dividerColor),
            shape = RoundedCornerShape(13.dp),
            onClick = remember(scope, api, sessionsDismiss) {
                // SecurityActions is called here with a second argument list: the sessions and
                // devices flags, scope, api, the ActiveSession list state, the dismiss callback
                // and the error feedback state. This handler is remembered only against scope, api
                // and sessionsDismiss.
                SecurityActions(
                    sessionsState,
                    scope,
                    devicesState,
                    api,
                    loadingState,
                    sessionsDismiss,
                    errorState
                )
            },
            content = SecurityButtonContents.sessions
        )
    }
}
