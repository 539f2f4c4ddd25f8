/*
 * Helpers for SettingsScreens: getFlag casts a flag state's value to Boolean, throwing if it holds
 * null or anything else, and settingsRow draws a row with no click handler: a rounded, tinted icon
 * tile beside a title and a smaller subtitle.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.SettingsScreens

/** The Boolean a settings flag state holds, read as SettingsScreens.getFlag. */
fun SettingsScreens.getFlag(state: MutableState<*>): Boolean = state.value as Boolean

/** An information row of a settings card: icon, title and a line below it (no action). */
@Composable
fun SettingsScreens.settingsRow(title: String, subtitle: String, icon: ImageVector) {
    // Vertical centring keeps the 34dp icon tile level with the two lines of text, and the 12dp
    // gap separates the tile from them.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clip comes before background so the fill takes the 11dp rounded corners; in the other
        // order the square background would show.
        Box(
            modifier = Modifier.size(34.dp).clip(RoundedCornerShape(11.dp)).background(NativeColors.iconSurface),
            contentAlignment = Alignment.Center,
        ) {
            // An 18dp icon centred in the 34dp tile leaves 8dp on each side.
            Icon(icon, contentDescription = null, tint = NativeColors.iconTint, modifier = Modifier.size(18.dp))
        }
        // Title and subtitle are stacked 2dp apart, the subtitle smaller (12sp against 14sp) and
        // muted.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, color = NativeColors.textPrimary, fontSize = 14.sp)
            Text(subtitle, color = NativeColors.textMuted, fontSize = 12.sp)
        }
    }
}
