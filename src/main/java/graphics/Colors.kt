package graphics

import androidx.compose.ui.graphics.Color

/** `Color.Companion`, colors packed. */
object Colors {
    /** Color.Black. */
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()
}
