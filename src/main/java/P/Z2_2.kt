/*
 * Draws a non-clickable material3 Surface from Java-style arguments, where bit i of default
 * selects the default for parameter i. The second a turns a Color into its raw bits and forwards
 * them to the first, so both overloads share one path. The surface color is resolved first because
 * the default content color is derived from it.
 */
package P

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Obfuscated `androidx.compose.material3.SurfaceKt`: [a] is the non-clickable `Surface` (`Surface-T9BRK9s`);
 * the elevations are raw Dp values, Float or (from Kotlin call sites) Int. */
object Z2_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Number,
        shadowElevation: Number, border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        // Bits: 0 modifier, 1 shape, 2 color, 3 contentColor, 4 tonalElevation, 5 shadowElevation,
        // 6 border; content has no bit and is always used.
        fun d(i: Int) = default and (1 shl i) != 0
        n3.compose(composer) {
            // This is resolved before the Surface call because contentColorFor needs it. With bits
            // 2 and 3 both set, the theme's surface color and its matching content color are used.
            val surfaceColor = if (d(2)) MaterialTheme.colorScheme.surface else n3.color(color)
            // Elevations are plain dp numbers: tonalElevation 4 as an Int becomes Dp(4f), and a
            // set bit gives 0 dp. A null modifier or shape falls back even when its bit is clear.
            Surface(
                modifier = if (d(0) || modifier == null) Modifier else modifier,
                shape = if (d(1) || shape == null) RectangleShape else shape,
                color = surfaceColor,
                contentColor = if (d(3)) contentColorFor(surfaceColor) else n3.color(contentColor),
                tonalElevation = if (d(4)) Dp(0f) else Dp(tonalElevation.toFloat()),
                shadowElevation = if (d(5)) Dp(0f) else Dp(shadowElevation.toFloat()),
                border = if (d(6)) null else border,
                content = n3.cast<@Composable () -> Unit>(content),
            )
        }
    }
    /** [a] with the surface colour given as a [androidx.compose.ui.graphics.Color] (Java palette constants). */
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: androidx.compose.ui.graphics.Color, contentColor: Long,
        tonalElevation: Number, shadowElevation: Number, border: BorderStroke?, content: Any, composer: Composer,
        changed: Int, default: Int,
    ) = a(modifier, shape, color.value.toLong(), contentColor, tonalElevation, shadowElevation, border, content,
        composer, changed, default)
}
