package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Obfuscated `PaddingKt` (R8 named its kept functions in sorted order): j `padding(all)`,
 * k `padding(horizontal, vertical)`, l the same with a `$default` mask, n
 * `padding(start, top, end, bottom)` with a `$default` mask. A set mask bit leaves that padding at
 * 0.dp. The call sites pass the Dp values as Float or Int literals, hence [Number], and sometimes a
 * nullable modifier, which counts as `Modifier`.
 */
object c_2 {
    @JvmStatic
    fun j(modifier: Modifier?, all: Number): Modifier = (modifier ?: Modifier).padding(all.toFloat().dp)

    @JvmStatic
    fun k(modifier: Modifier?, horizontal: Number, vertical: Number): Modifier =
        (modifier ?: Modifier).padding(horizontal = horizontal.toFloat().dp, vertical = vertical.toFloat().dp)

    @JvmStatic
    fun l(modifier: Modifier?, horizontal: Number, vertical: Number, default: Int): Modifier =
        k(modifier, if (default and 1 != 0) 0f else horizontal, if (default and 2 != 0) 0f else vertical)

    @JvmStatic
    fun n(modifier: Modifier?, start: Number, top: Number, end: Number, bottom: Number, default: Int): Modifier {
        fun dp(i: Int, value: Number) = (if (default and (1 shl i) != 0) 0f else value.toFloat()).dp
        return (modifier ?: Modifier).padding(start = dp(0, start), top = dp(1, top), end = dp(2, end), bottom = dp(3, bottom))
    }
}
