package f0

import androidx.compose.ui.Alignment

/**
 * Obfuscated `androidx.compose.ui.Alignment.Companion` (fields in declaration order offset by 4):
 * e TopStart, g TopEnd, i Center, n Top, o CenterVertically, q Start, r CenterHorizontally.
 */
object b_2 {
    @JvmField val e: Alignment = Alignment.TopStart
    @JvmField val g: Alignment = Alignment.TopEnd
    @JvmField val i: Alignment = Alignment.Center
    @JvmField val n: Alignment.Vertical = Alignment.Top
    @JvmField val o: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val q: Alignment.Horizontal = Alignment.Start
    @JvmField val r: Alignment.Horizontal = Alignment.CenterHorizontally
}
