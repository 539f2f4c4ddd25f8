package graphics

/** `androidx.compose.ui.graphics.SolidColor`; see [SolidColor]. */
class SolidColorBrush(color: Long) : SolidColor(color)
