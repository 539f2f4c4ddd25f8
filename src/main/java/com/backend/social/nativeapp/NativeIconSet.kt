/*
 * Prebuilt composable slots, so the dialogs and the top bar reuse the same labels and icons. Each
 * text comes from localized with a key and a French fallback.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable slots: the dialog buttons' labels (TextButton content) and the top bar's
 * icon-button contents (the notification centre's bell and the settings gear).
 */
object NativeIconSet {
    /**
     * The RowScope receiver matches TextButton's content slot, so a label can be passed directly
     * as a button's content.
     */
    val acceptLabel: @Composable RowScope.() -> Unit = { Text(localized("accept", "Accepter")) }
    val declineLabel: @Composable RowScope.() -> Unit = { Text(localized("decline", "Refuser")) }
    val closeLabel: @Composable RowScope.() -> Unit = { Text(localized("close", "Fermer")) }
    val cancelLabel: @Composable RowScope.() -> Unit = { Text(localized("cancel", "Annuler")) }
    val continueLabel: @Composable RowScope.() -> Unit = { Text(localized("continue", "Continuer")) }

    /**
     * The localized content description lets screen readers announce the icon, and the gear below
     * gets one the same way.
     */
    val primaryIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Notifications, contentDescription = localized("notifications_title", "Notifications"))
    }
    val secondaryIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Settings, contentDescription = localized("settings", "Paramètres"))
    }
}
