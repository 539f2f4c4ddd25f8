/*
 * Chooses what to draw from the integer kind, and every branch uses the same click callback. Kinds
 * 0 to 3 each draw an icon button with a fixed icon, 4 draws a notifications header row with a
 * trailing action button, and any other value falls back to a default icon button.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal class ComposableContent2(private val kind: Int, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() = when (kind) {
        0 -> IconButton(onClick = onClick, content = ToolbarLambda.buttonIcon)
        1 -> IconButton(onClick = onClick, content = NativeIconSet.primaryIcon)
        2 -> IconButton(onClick = onClick, content = NativeIconSet.secondaryIcon)
        3 -> IconButton(onClick = onClick, content = ConversationIcons.actionIcon)
        // The title has weight 1f, so it fills the free width and pushes the action button to the
        // row's end.
        4 -> Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                localized("Centre de notifications"),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold,
            )
            IconButton(onClick = onClick, content = ConversationIcons.headerActionIcon)
        }
        else -> IconButton(onClick = onClick, content = NativeColors.buttonIcon)
    }
}
