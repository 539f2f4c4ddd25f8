/*
 * Exposes the shared PathNode.Close from PathNodes as a static field.
 */
package vector

import androidx.compose.ui.graphics.vector.PathNode

/** `PathNode.Close`; see [PathNodes]. */
object CloseNode {
    @JvmField
    val instance: PathNode = PathNodes.CLOSE
}
