package x

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/**
 * Obfuscated `androidx.compose.foundation.layout.Arrangement`: a Start, b End, c Top,
 * f SpaceBetween, `g(dp)` = `spacedBy(dp)` (see [layout.Arrangements.spacedBy]; the Kotlin call
 * sites pass the Dp as a float or an int literal).
 */
object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = layout.Arrangements.spacedBy(space)

    @JvmStatic
    fun g(space: Int): Arrangement.HorizontalOrVertical = g(space.toFloat())
}
