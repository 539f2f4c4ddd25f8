package S0

import androidx.compose.ui.text.font.FontWeight

/**
 * Obfuscated `FontWeight.Companion`. The letters follow the five font files of ColorPalette
 * (regular, medium, semibold, bold, extrabold, the extrabold file reused for Black).
 */
object t_2 {
    @JvmField val i: FontWeight = FontWeight.Normal
    @JvmField val j: FontWeight = FontWeight.Medium
    @JvmField val k: FontWeight = FontWeight.SemiBold
    @JvmField val l: FontWeight = FontWeight.Bold
    @JvmField val m: FontWeight = FontWeight.ExtraBold
    @JvmField val n: FontWeight = FontWeight.Black
}
