package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** Obfuscated `BackgroundKt`: `c(modifier, color, shape)` = `background(color, shape)`, the color packed. */
object a_2 {
    @JvmStatic
    fun c(modifier: Modifier?, color: Long, shape: Shape): Modifier = (modifier ?: Modifier).background(P.n3.color(color), shape)
    // The same background with the colour given as a Color (FiltersBar passes ColorPalette.accent).
    @JvmStatic
    fun c(modifier: Modifier?, color: androidx.compose.ui.graphics.Color, shape: Shape): Modifier = c(modifier, color.value.toLong(), shape)
}
