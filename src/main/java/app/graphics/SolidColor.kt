package app.graphics

/** `androidx.compose.ui.graphics.SolidColor`; see [graphics.SolidColor]. */
class SolidColor(color: Long) : graphics.SolidColor(color)
