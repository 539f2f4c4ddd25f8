package S0

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/**
 * Obfuscated `FontFamily(fonts)` as Java calls it: `new S0.l_2(fonts)`. FontFamily is a sealed
 * class, so a Java constructor call cannot yield one; [family] holds the real FontFamily.
 */
class l_2(fonts: List<Font>) {
    val family: FontFamily = FontFamily(fonts)
}
