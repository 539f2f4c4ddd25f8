package e3

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Obfuscated `Brush.Companion`. */
object j_2 {
    /** `Brush.verticalGradient(colors)`. */
    @JvmStatic
    fun k(colors: List<Color>): Brush = Brush.verticalGradient(colors)
}
