/*
 * Draws the rows of one settings card inside a ColumnScope, choosing the rows by kind. Each row
 * reports its tap through onClick with its own fixed code, from 16 to 21. Separators are drawn
 * between rows only, never after the last one.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.auth.HapticIcons
import app.auth.HelpIcons
import app.auth.LastfmIcons
import app.auth.PrivacyIcons
import app.auth.TranslationIcons

// Rôle : Lignes d'une carte du menu des réglages, choisies selon kind.
class SettingsMenuItems(
    private val kind: Int,
    private val onClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {
        // kind 0 gives the Last.fm card and kind 1 gives the preferences card. Every other value,
        // including negative ones, gives the help card.
        when (kind) {
            0 -> settingsRow(
                icon = LastfmIcons.imageVector(),
                label = "Last.fm",
                trailingLabel = "BETA",
            ) { onClick(16) }
            1 -> {
                settingsRow(
                    icon = HapticIcons.imageVector(),
                    label = "Retours haptiques",
                ) { onClick(17) }
                drawSeparator()
                settingsRow(
                    icon = PrivacyIcons.imageVector(),
                    label = "Affichage",
                ) { onClick(18) }
                // The translation row and its separator appear only when hasArm64Support is true.
                // Without it, this card shows two rows.
                if (TranslationHelper.hasArm64Support) {
                    drawSeparator()
                    settingsRow(
                        icon = TranslationIcons.imageVector(),
                        label = "Traduction des messages",
                    ) { onClick(19) }
                }
            }
            else -> {
                // Both rows use the same HelpIcons icon, so only the label and the code (20 or 21)
                // tell them apart.
                settingsRow(
                    icon = HelpIcons.imageVector(),
                    label = "Aide et support",
                ) { onClick(20) }
                drawSeparator()
                settingsRow(
                    icon = HelpIcons.imageVector(),
                    label = "À propos",
                ) { onClick(21) }
            }
        }
    }
}
