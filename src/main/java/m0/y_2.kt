package m0

import androidx.compose.ui.graphics.Color

/** Obfuscated `Color.Companion` (plus `Color.copy`): colors as their packed Long. */
object y_2 {
    /** Color.White, packed. */
    @JvmField
    val c: Long = Color.White.value.toLong()

    /** `color.copy(alpha = alpha)` (`copy-wmQWz5c`), packed. */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
