package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * `androidx.compose.ui.graphics.SolidColor(color)` as a constructor call with the color packed
 * (the JVM constructor is `SolidColor(long, DefaultConstructorMarker)`, which Java cannot call).
 * SolidColor is final, so [brush] holds the real one; `vector.ImageVectorBuilder.addPath` takes
 * this object. `graphics.ColorBrush`, `graphics.SolidColorBrush` and `app.graphics.SolidColor`
 * extend this class.
 */
open class SolidColor(color: Long) {
    val brush: Brush = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
}
