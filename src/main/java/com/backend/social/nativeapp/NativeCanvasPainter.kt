/*
 * Draws one frame of one of three effects from a shared progress value: falling rotating
 * rectangles, rising pulsing crosses, or a row of rounded bars coloured as played up to the
 * progress.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

/**
 * points holds FloatArrays for kinds 0 and 1 and Numbers for other kinds; a mismatch fails the
 * cast.
 */
internal class CanvasPainter(
    private val points: List<*>,
    private val progress: Float,
    private val kind: Int
) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        with(canvas) {
            when (kind) {
                0 -> {
                    points.forEach { item ->
                        val particle = item as FloatArray
                        val birth = particle[1]
                        // Rescales progress past the particle's birth into 0..1: birth 0.2 and
                        // progress 0.6 give 0.4 / 0.8 = 0.5; before birth it clamps to 0 and the
                        // particle is skipped.
                        val life = ((progress - birth) / (1f - birth)).coerceIn(0f, 1f)
                        if (life <= 0f) return@forEach

                        val sway = sin((life * 9f + particle[3])) * 0.02f
                        val x = canvas.size.width * (particle[0] + life * particle[4] + sway)
                        // Height grows with life squared, so the fall speeds up; the -30 starts it
                        // just above the top edge.
                        val y = canvas.size.height * (life * life * particle[2]) * 1.15f - 30f
                        // Fades out over the last 15% of life: life 0.925 gives alpha 0.5.
                        val alpha = if (life > 0.85f) (1f - life) / 0.15f else 1f
                        val color = confettiColors[particle[5].toInt()]
                            .copy(alpha = alpha)
                        // Index 3 is both the sway phase and the start angle; the 720 adds two
                        // full turns over a lifetime.
                        rotate(
                            degrees = particle[3] + life * 720f,
                            pivot = Offset(x, y)
                        ) {
                            drawRect(
                                color = color,
                                topLeft = Offset(x - 6f, y - 10f),
                                size = Size(12f, 20f)
                            )
                        }
                    }
                }
                1 -> {
                    points.forEach { item ->
                        val flake = item as FloatArray
                        val birth = flake[2]
                        val life = ((progress - birth) / (1f - birth)).coerceIn(0f, 1f)
                        if (life <= 0f) return@forEach

                        val x = canvas.size.width * flake[0]
                        // Rises by up to 55% of the height from its start row in index 1.
                        val y = canvas.size.height * (flake[1] - life * 0.55f)
                        val alpha = sin(PI.toFloat() * life).coerceAtLeast(0f)
                        // The arm pulses between 0.2 and 1.0 times the base length in index 3,
                        // while alpha peaks at life 0.5.
                        val arm = flake[3] * (0.6f + 0.4f * sin(life * 12f))
                        val color = Color(0xFFFFD86B).copy(alpha = alpha)
                        drawLine(color, Offset(x - arm, y), Offset(x + arm, y), strokeWidth = 3f)
                        drawLine(color, Offset(x, y - arm), Offset(x, y + arm), strokeWidth = 3f)
                        drawCircle(
                            color.copy(alpha = alpha * 0.5f),
                            radius = arm * 0.45f,
                            center = Offset(x, y)
                        )
                    }
                }
                else -> {
                    val gap = 2.dp.toPx()
                    // Splits the width left after the gaps evenly: 100 px, 5 bars and a 4 px gap
                    // give (100 - 16) / 5 = 16.8 px per bar, never under 1 px.
                    val width = ((canvas.size.width - gap * (points.size - 1)) / points.size)
                        .coerceAtLeast(1f)
                    points.forEachIndexed { index, point ->
                        val value = (point as Number).toFloat()
                        // Values are fractions of the height; the floor at the bar width keeps
                        // short bars as round dots.
                        val height = (canvas.size.height * value).coerceAtLeast(width)
                        val x = index * (width + gap)
                        // A bar counts as played once its centre's fraction of the width is at or
                        // below progress.
                        val color = if ((x + width / 2f) / canvas.size.width <= progress) {
                            NativeColors.secondaryColor
                        } else {
                            NativeColors.textColor.copy(alpha = 0.38f)
                        }
                        drawRoundRect(
                            color = color,
                            topLeft = Offset(x, (canvas.size.height - height) / 2f),
                            size = Size(width, height),
                            cornerRadius = CornerRadius(width / 2f, width / 2f)
                        )
                    }
                }

            }
        }
    }
}
