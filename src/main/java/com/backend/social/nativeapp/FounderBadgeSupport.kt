package com.backend.social.nativeapp

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposePathEffect

/** The founder badge's helpers under the names FounderBadgeDrawer reads (palette from ColorPalette). */
object ColorUtils {
    /** The point (x, y) of the badge's 256-unit grid at [scale] (same arithmetic as [scaledSize]). */
    fun scaledSize(scale: Float, x: Float, y: Float): Offset = Offset(x * scale, y * scale)

    fun createTextPaint(textSizeFactor: Float, baseSize: Float, color: Color, letterSpacing: Float, weight: Int) =
        com.backend.social.nativeapp.createTextPaint(textSizeFactor, baseSize, color, letterSpacing, weight)

    val paletteBlue1: Color get() = Color(ColorPalette.paletteBlue1.toULong())
    val paletteBlue2: Color get() = Color(ColorPalette.paletteBlue2.toULong())
    val paletteBlue3: Color get() = Color(ColorPalette.paletteBlue3.toULong())
    val paletteBlue5: Color get() = Color(ColorPalette.paletteBlue5.toULong())
}

internal val paletteRed1: Color get() = NativeColors.paletteRed1
internal val paletteYellow2: Color get() = Color(ColorPalette.paletteYellow2.toULong())
internal val paletteTeal1: Color get() = Color(ColorPalette.paletteTeal1.toULong())

/** Java-style name of Compose's [toComposePathEffect]. */
internal fun android.graphics.PathEffect.asComposePathEffect(): PathEffect = toComposePathEffect()

/** Draws the founder badge with [number] on this canvas (FounderBadgeDrawer). */
fun DrawScope.drawFounderBadge(number: Int) = FounderBadgeDrawer(number)(this)

/** The founder badge as a Painter (number unknown, so "?"), for icons such as InviteSection's. */
fun founderBadgePainter(): Painter = FounderBadgePainter

private object FounderBadgePainter : Painter() {
    override val intrinsicSize: Size get() = Size(256f, 256f)
    override fun DrawScope.onDraw() = drawFounderBadge(0)
}

/** The app's card surface and muted text colours under InviteComponents' names. */
val surfaceColor: Color get() = NativeColors.surface
val mutedColor: Color get() = NativeColors.textMuted
