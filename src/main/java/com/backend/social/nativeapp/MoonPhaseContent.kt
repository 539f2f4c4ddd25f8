/*
 * Places the moon on an elliptical arc scaled to the box size, with phase running it from the left
 * to the right side. A separate vertical shift is applied in the graphics layer.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws the moon emoji on an arc across the parent's BoxWithConstraints scope, positioned by [phase].
 */
@Composable
fun BoxWithConstraintsScope.MoonPhaseContent(phase: Float, offsetY: Float) {
    val width = maxWidth
    val height = maxHeight
    val angle = (1f - phase) * PI
    val emojiSize = 64.sp
    // Example: phase 0.5 gives angle π/2, so in a 400 by 800 box left is 0.5·400−32 = 168 and top
    // is (0.32−0.18)·800 = 112; phase 0 gives left 0 and top 256.
    val left = (cos(angle).toFloat() * 0.42f + 0.5f) * width.value - 32
    val top = (0.32f - sin(angle).toFloat() * 0.18f) * height.value
    val parallax: GraphicsLayerScope.() -> Unit = remember(offsetY) { { translationY = offsetY } }

    Text(
        text = "🌙",
        modifier = Modifier.offset(x = left.dp, y = top.dp).graphicsLayer(parallax),
        fontSize = emojiSize
    )
}
