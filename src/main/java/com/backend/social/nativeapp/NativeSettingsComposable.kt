/*
 * Builds two Compose column-content lambdas for a settings screen: one shows a version label and a
 * logout button, the other a single logout menu row. Both pass logout straight to the supplied
 * onLogout callback. The version label keeps a tap streak in remembered state, and a fast enough
 * streak opens a version details dialog that closes through its own callback.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.sp
import ui.SettingsMenuRow

/** Content of the settings section: the version label (repeated taps open the version dialog) and the logout button. */
internal fun nativeSettingsSectionContent(
    onLogout: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    val tapCount = remember { mutableStateOf(0) }
    val lastTapAt = remember { mutableStateOf(0L) }
    val showVersionDialog = remember { mutableStateOf(false) }
    val versionLabel = localizedString("mobile_version_label", "Version {version}").replace("{version}", "1.4.7")
    Text(
        text = versionLabel,
        modifier = Modifier.pointerInput(Unit) {
            // Keyed on Unit, so the tap detector is installed once and not restarted on
            // recomposition; it reads the remembered states through .value, so it still sees their
            // current values.
            detectTapGestures {
                val now = System.currentTimeMillis()
                // A tap less than 1000 ms after the previous one extends the streak, and a slower
                // one restarts it at 1. For example, taps at 0, 400 and 900 ms give counts 1, 2
                // and 3, and a tap at 2100 ms resets the count to 1.
                tapCount.value = if (now - lastTapAt.value < 1_000L) tapCount.value + 1 else 1
                lastTapAt.value = now
                // Seven quick taps are needed; the count is zeroed so that opening the dialog
                // again takes a fresh streak of seven.
                if (tapCount.value >= 7) {
                    tapCount.value = 0
                    showVersionDialog.value = true
                }
            }
        },
        color = NativeColors.textMuted,
        fontSize = 13.sp
    )
    if (showVersionDialog.value) {
        // The dismiss lambda clears the flag, which removes the dialog on the next composition.
        VersionDetailsDialog { showVersionDialog.value = false }
    }
    Button(
        onClick = onLogout,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text("Se déconnecter")
    }
}

/** Content of the menu card: a single logout entry. */
internal fun nativeSettingsMenuCardContent(
    onLogout: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    SettingsMenuRow(Icons.AutoMirrored.Filled.Logout, "Se d\u00e9connecter", true, false, onClick = onLogout)
}
