package S0

import androidx.compose.ui.text.font.FontStyle

/**
 * Obfuscated `FontStyle(value)` (1 = Italic, 0 = Normal), called from Kotlin as `p_2(1)`. A
 * function rather than a class, so the call yields the real FontStyle.
 */
fun p_2(value: Int): FontStyle = FontStyle(value)
