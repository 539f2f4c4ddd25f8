/*
 * Paints a numbered founder badge onto a DrawScope. Every coordinate is given on a 256-unit grid
 * and multiplied by a scale taken from the canvas width alone, so the height is never read. Layers
 * are drawn back to front, so later ones cover earlier ones: two ribbon strips, a blue gradient
 * disc, a dark disc, a dashed ring, a red bar and then text. The text goes through the native
 * Android canvas: a word curved along the top arc, the badge number and a footer line.
 */
package com.backend.social.nativeapp

import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path as ShapePath
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import kotlin.math.PI

class FounderBadgeDrawer(
    val number: Int,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // The badge is laid out on a 256-unit grid scaled to the canvas width
        val scale = scope.size.width / 256f
        // The left strip runs from x 84–116 at y 6 down to x 106–138 at y 76. The glow disc's top
        // edge is at y 46, so the disc hides the strip's lower 30 units.
        val topPath = ShapePath()
        topPath.moveTo(84.0f * scale, 6.0f * scale)
        topPath.lineTo(116.0f * scale, 6.0f * scale)
        topPath.lineTo(138.0f * scale, 76.0f * scale)
        topPath.lineTo(106.0f * scale, 76.0f * scale)
        topPath.close()
        scope.drawPath(topPath, Color(0xFFB51F34))
        // This strip slants the other way and overlaps the first near the middle. Because it is
        // drawn second, it lies on top where they cross.
        val bottomPath = ShapePath()
        bottomPath.moveTo(140.0f * scale, 6.0f * scale)
        bottomPath.lineTo(172.0f * scale, 6.0f * scale)
        bottomPath.lineTo(150.0f * scale, 76.0f * scale)
        bottomPath.lineTo(118.0f * scale, 76.0f * scale)
        bottomPath.close()
        scope.drawPath(bottomPath, paletteRed1)
        // All three circles share the grid point (128, 146). With radius 100, the glow disc spans
        // y 46 to 246.
        val center = ColorUtils.scaledSize(scale, 128.0f, 146.0f)
        // The gradient runs from (28, 46) to (228, 246), the corners of the glow disc's bounding
        // square, so the four colour stops spread diagonally across the whole disc.
        val planetGlow = Brush.linearGradient(
            0.0f to ColorUtils.paletteBlue1,
            0.35f to ColorUtils.paletteBlue2,
            0.7f to ColorUtils.paletteBlue3,
            1.0f to ColorUtils.paletteBlue5,
            start = ColorUtils.scaledSize(scale, 28.0f, 46.0f),
            end = ColorUtils.scaledSize(scale, 228.0f, 246.0f),
        )
        scope.drawCircle(planetGlow, 100.0f * scale, center)
        val symbolGradient = listOf(Color(0xFF23232B), Color(0xFF0E0E12))
        // The radial centre sits 24 units above the disc centre with radius 140. The farthest
        // point of the 88-radius disc is 88 + 24 = 112 units away, so the final stop is never
        // reached inside the disc.
        val symbolBrush = ColorUtils.scaledSize(scale, 128.0f, 122.0f)
        val symbolEnd = 140.0f * scale
        val symbolColor = Brush.radialGradient(symbolGradient, symbolBrush, symbolEnd)
        scope.drawCircle(symbolColor, 88.0f * scale, center)
        val ringColor = ColorUtils.paletteBlue2.copy(alpha = 0.7f)
        val ringRadius = 80.0f * scale
        // Both dash lengths are scaled, so the ring keeps its 3-on, 5-off pattern at any badge
        // size.
        val dash = DashPathEffect(
            floatArrayOf(3.0f * scale, 5.0f * scale),
            0.0f,
        )
        val pathEffect = dash.asComposePathEffect()
        val ringStroke = Stroke(
            width = scale * 1.5f,
            pathEffect = pathEffect,
        )
        scope.drawCircle(
            ringColor,
            ringRadius,
            center,
            style = ringStroke,
        )
        // The red bar is 48 grid units long, from x 104 to 152 at y 182, and sits between the
        // number's baseline at 166 and the footer at 204.
        scope.drawLine(
            paletteRed1,
            ColorUtils.scaledSize(scale, 104.0f, 182.0f),
            ColorUtils.scaledSize(scale, 152.0f, 182.0f),
            strokeWidth = 4.0f * scale,
            cap = StrokeCap.Round,
        )
        val canvas = scope.drawContext.canvas.nativeCanvas
        // The oval (52, 70)–(204, 222) has radius 76 around the shared centre (128, 146). Starting
        // at 180° and sweeping 180° clockwise traces the upper half from left to right, so the
        // text reads upright along the top.
        val archPath = Path()
        archPath.addArc(
            52.0f * scale,
            70.0f * scale,
            204.0f * scale,
            222.0f * scale,
            180.0f,
            180.0f,
        )
        val archPaint = ColorUtils.createTextPaint(
            scale,
            17.0f,
            ColorUtils.paletteBlue5,
            0.23f,
            700,
        )
        // At scale 1 the half arc is about 238.8 units long. The offset of about 119.4 marks the
        // text's midpoint only because the alignment is CENTER.
        archPaint.setTextAlign(Paint.Align.CENTER)
        // Centres the text on the half-circle arc of radius 76
        canvas.drawTextOnPath("FONDATEUR", archPath, (PI * 76 * scale).toFloat() / 2, 0.0f, archPaint)
        // %03d only pads up to three digits, so 7 gives "#007" and 1234 gives "#1234". Zero or any
        // negative number shows "?".
        val badgeNumber = if (number > 0) {
            "#%03d".format(number)
        } else {
            "?"
        }
        canvas.drawText(badgeNumber, 128.0f * scale, 166.0f * scale, ColorUtils.createTextPaint(scale, 50.0f, paletteYellow2, 0.0f, 800))
        canvas.drawText("BACKEND SOCIAL", 128.0f * scale, 204.0f * scale, ColorUtils.createTextPaint(scale, 10.0f, paletteTeal1, 0.2f, 600))
    }
}
