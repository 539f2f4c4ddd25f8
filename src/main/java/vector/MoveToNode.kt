package vector

import androidx.compose.ui.graphics.vector.PathNode

/**
 * `PathNode.MoveTo` as a constructor call. PathNode is sealed, so the object is a function
 * returning the real node; ImageVectorBuilder.addPath unwraps it.
 */
open class MoveToNode(x: Float, y: Float) : () -> PathNode {
    private val node: PathNode = PathNode.MoveTo(x, y)

    override fun invoke(): PathNode = node
}
