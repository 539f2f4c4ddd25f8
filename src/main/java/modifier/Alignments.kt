/*
 * Exposes Compose's CenterVertically row alignment as a static field for Java.
 */
package modifier

import androidx.compose.ui.Alignment

/** `androidx.compose.ui.Alignment.Companion`: `CENTER_VERTICALLY` = `Alignment.CenterVertically`. */
object Alignments {
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
}
