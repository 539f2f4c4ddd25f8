package graphics

import androidx.compose.ui.graphics.Shape

/** ColorKt / RectangleShapeKt under another name; see [m0.Q_2]. */
object GraphicsHelpers {
    /** `Color(0xAARRGGBB)`, packed. */
    @JvmStatic
    fun color(argb: Long): Long = m0.Q_2.d(argb)

    /** RectangleShape. */
    @JvmField
    val rectangleShape: Shape = m0.Q_2.a
}
