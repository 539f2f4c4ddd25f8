/*
 * Draws the input bar's emoji button: a clickable 50 by 48 dp box with rounded corners, the
 * field's background and border colours, and one character centred in it.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The input bar's emoji button, drawn like its GIF button; [modifier] null means none. */
@Composable
fun EmojiButton(onClick: () -> Unit, modifier: Modifier?) {
    // The caller's modifier is outermost. The clip comes before background, border and clickable,
    // so all three follow the 14 dp corners.
    Box(
        modifier = (modifier ?: Modifier)
            .size(width = 50.dp, height = 48.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(ColorPalette.FieldBackground)
            .border(1.dp, ColorPalette.FieldBorder, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A single character written as a surrogate-pair escape, sized at 20 sp to fit inside the
        // 48 dp box.
        Text("\ud83d\ude42", fontSize = 20.sp)
    }
}
