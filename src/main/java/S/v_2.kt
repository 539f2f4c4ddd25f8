package S

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * Obfuscated `androidx.compose.material3.tokens.TypographyTokens` (Kotlin-internal), fields in
 * alphabetical order: a..c Body L/M/S, d..f Display L/M/S, g..i Headline L/M/S, j..l Label L/M/S,
 * m..o Title L/M/S. The default [Typography] is built from exactly these tokens.
 */
object v_2 {
    private val tokens = Typography()
    @JvmField val a: TextStyle = tokens.bodyLarge
    @JvmField val b: TextStyle = tokens.bodyMedium
    @JvmField val c: TextStyle = tokens.bodySmall
    @JvmField val d: TextStyle = tokens.displayLarge
    @JvmField val e: TextStyle = tokens.displayMedium
    @JvmField val f: TextStyle = tokens.displaySmall
    @JvmField val g: TextStyle = tokens.headlineLarge
    @JvmField val h: TextStyle = tokens.headlineMedium
    @JvmField val i: TextStyle = tokens.headlineSmall
    @JvmField val j: TextStyle = tokens.labelLarge
    @JvmField val k: TextStyle = tokens.labelMedium
    @JvmField val l: TextStyle = tokens.labelSmall
    @JvmField val m: TextStyle = tokens.titleLarge
    @JvmField val n: TextStyle = tokens.titleMedium
    @JvmField val o: TextStyle = tokens.titleSmall
}
