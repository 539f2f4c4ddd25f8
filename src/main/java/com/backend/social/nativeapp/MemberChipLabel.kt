/*
 * Draws a member chip's label as the username followed by a cross in small white text, the same
 * text ItemRowContent shows in its chip.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

private class MemberChipLabel(
    private val username: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
      Text(text = "$username ×", color = Color.White, fontSize = 12.sp)
    }
}
