package vector

import androidx.compose.ui.graphics.vector.PathNode

/** `PathNode.Close` (the object's INSTANCE). */
object PathNodes {
    @JvmField
    val CLOSE: PathNode = PathNode.Close
}
