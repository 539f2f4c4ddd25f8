/*
 * Lays out a column with 8 dp spacing: an optional action row sits above a rounded dark card that
 * renders the text through contentSlot. The expanded flag aligns both children to the end edge
 * instead of the start. Because it extends AnimatedVisibilityScope, it can only be called inside
 * an AnimatedVisibility content block.
 */
package com.backend.social.nativeapp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import common.ActionRow

@Composable
fun AnimatedVisibilityScope.InfiniteMediaBannerCloser(
    expanded: Boolean,
    extraContent: ((Any?) -> Unit)?,
    text: String,
    contentSlot: @Composable (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = if (expanded) Alignment.End else Alignment.Start,
    ) {
        // With a null extraContent only the card is drawn.
        if (extraContent != null) {
            ActionRow(extraContent)
        }
        Surface(
            modifier = androidx.compose.foundation.layout.d_2.r(256f),
            shape = RoundedCornerShape(20.dp),
            color = Color(0xFF16161B),
            shadowElevation = 18.dp,
            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.09f)),
        ) {
            contentSlot(text)
        }
    }
}
