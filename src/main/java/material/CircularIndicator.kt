/*
 * Draws an indeterminate circular progress indicator from packed or raw arguments. For each
 * argument whose bit is set in default, it uses the ProgressIndicatorDefaults value instead.
 */
package material

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/**
 * material3 indeterminate `CircularProgressIndicator(modifier, color, strokeWidth, trackColor,
 * strokeCap)` (`CircularProgressIndicator-LxG7B9w`): `draw(modifier, color, strokeWidthDp,
 * trackColor, strokeCap, composer, changed, default)`.
 */
object CircularIndicator {
    @JvmStatic
    fun draw(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
        composer: Composer, changed: Int, default: Int,
    ) {
        // Bit i of default marks argument i as omitted: bit 0 is the modifier, 1 the colour, 2 the
        // stroke width, 3 the track colour and 4 the cap. For example, default = 0b00110 keeps the
        // given modifier, track colour and cap but uses the library's colour and stroke width.
        fun d(i: Int) = default and (1 shl i) != 0
        P.n3.compose(composer) {
            // A null modifier falls back to the empty Modifier even when bit 0 is clear.
            CircularProgressIndicator(
                modifier = if (d(0) || modifier == null) Modifier else modifier,
                color = if (d(1)) ProgressIndicatorDefaults.circularColor else P.n3.color(color),
                strokeWidth = if (d(2)) ProgressIndicatorDefaults.CircularStrokeWidth else Dp(strokeWidth),
                trackColor = if (d(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else P.n3.color(trackColor),
                strokeCap = if (d(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else strokeCapOf(strokeCap),
            )
        }
    }

    /**
     * Code 1 gives Round and 2 gives Square; 0 and any other value fall through to Butt.
     */
    private fun strokeCapOf(value: Int): StrokeCap = when (value) {
        1 -> StrokeCap.Round
        2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }
}
