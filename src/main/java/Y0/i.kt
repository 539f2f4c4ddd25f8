package Y0

import androidx.compose.ui.text.style.TextAlign

/**
 * Obfuscated `TextAlign(value)`, called from Kotlin as `Y0.i(3)` / `i(3)`. A function rather
 * than a class, so the call yields the real TextAlign (its constructor is internal).
 */
fun i(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
