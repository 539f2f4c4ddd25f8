package vector

import androidx.compose.ui.graphics.vector.PathNode

/**
 * `PathNode.VerticalTo` as a constructor call. PathNode is sealed, so the object is a function
 * returning the real node; ImageVectorBuilder.addPath unwraps it.
 */
open class VerticalToNode(y: Float) : () -> PathNode {
    private val node: PathNode = PathNode.VerticalTo(y)

    override fun invoke(): PathNode = node
}
