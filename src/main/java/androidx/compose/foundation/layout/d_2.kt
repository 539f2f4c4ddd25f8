package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Obfuscated `SizeKt`. R8 named the kept functions in sorted order: e `fillMaxWidth(fraction)`,
 * g `height`, i `heightIn` with a `$default` mask, n `size`, o `size(width, height)`, r `width`
 * (its receiver, always `Modifier`, was dropped). The fields keep declaration order (a
 * FillWholeMaxWidth, b FillWholeMaxHeight, c FillWholeMaxSize): [c] = `Modifier.fillMaxSize()`.
 * The call sites pass the Dp values as Float or Int literals, hence [Number], and sometimes a
 * nullable modifier, which counts as `Modifier`.
 */
object d_2 {
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun e(modifier: Modifier?, fraction: Float): Modifier = (modifier ?: Modifier).fillMaxWidth(fraction)

    @JvmStatic
    fun g(modifier: Modifier?, height: Number): Modifier = (modifier ?: Modifier).height(height.toFloat().dp)

    /** `heightIn(min, max)`; mask bit 0 leaves min, bit 1 max unspecified. */
    @JvmStatic
    fun i(modifier: Modifier?, min: Number, max: Number, default: Int): Modifier = (modifier ?: Modifier).heightIn(
        min = if (default and 1 != 0) Dp.Unspecified else min.toFloat().dp,
        max = if (default and 2 != 0) Dp.Unspecified else max.toFloat().dp,
    )

    @JvmStatic
    fun n(modifier: Modifier?, size: Number): Modifier = (modifier ?: Modifier).size(size.toFloat().dp)

    @JvmStatic
    fun o(modifier: Modifier?, width: Number, height: Number): Modifier =
        (modifier ?: Modifier).size(width.toFloat().dp, height.toFloat().dp)

    @JvmStatic
    fun r(width: Number): Modifier = Modifier.width(width.toFloat().dp)
}
