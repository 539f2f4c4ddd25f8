package graphics

/** `androidx.compose.ui.graphics.SolidColor`; see [SolidColor]. */
class ColorBrush(color: Long) : SolidColor(color)
