package E

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * Obfuscated `androidx.compose.foundation.shape.RoundedCornerShapeKt`: `a` = `CircleShape`,
 * `b(size)` = `RoundedCornerShape(size.dp)` (`RoundedCornerShape-0680j_4`). The Kotlin call sites
 * pass the Dp either as a float or as an int literal (`b(18)`), so both are taken as dp.
 */
object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape

    @JvmStatic
    fun b(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))

    @JvmStatic
    fun b(size: Int): RoundedCornerShape = b(size.toFloat())
}
