/*
 * Exposes Modifier's companion as a static field that Java code reads without a getter.
 */
package app.ui

import androidx.compose.ui.Modifier

/** `androidx.compose.ui.Modifier.Companion`, read as `ModifierCompanion.Companion`. */
object ModifierCompanion {
    @JvmField val Companion: Modifier.Companion = Modifier
}
