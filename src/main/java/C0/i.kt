package C0

import androidx.compose.ui.layout.ContentScale

/**
 * Obfuscated `androidx.compose.ui.layout.ContentScale.Companion` (package C0 is
 * androidx.compose.ui.layout). Fields in declaration order, the unused ones removed: a Crop, b Fit,
 * c Inside, d FillBounds (the image code maps b and c to FIT_CENTER and d to FIT_XY).
 */
object i {
    @JvmField val a: ContentScale = ContentScale.Crop
    @JvmField val b: ContentScale = ContentScale.Fit
    @JvmField val c: ContentScale = ContentScale.Inside
    @JvmField val d: ContentScale = ContentScale.FillBounds
}
