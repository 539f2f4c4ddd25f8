package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** A settings menu entry: app.chat.settingsRow under the name the settings section imports. */
@Composable
fun SettingsMenuRow(icon: ImageVector, title: String, selected: Boolean, showChevron: Boolean, onClick: () -> Unit) =
    app.chat.settingsRow(icon, title, selected, showChevron, onClick = onClick)
