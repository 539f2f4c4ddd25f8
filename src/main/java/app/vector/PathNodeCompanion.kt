/*
 * Exposes the shared Close path node as a static field for Java callers.
 */
package app.vector

import androidx.compose.ui.graphics.vector.PathNode

/** `PathNode.Close`; see [vector.PathNodes]. */
object PathNodeCompanion {
    @JvmField
    val close: PathNode = vector.PathNodes.CLOSE
}
