package vector

import androidx.compose.ui.graphics.vector.PathNode

/**
 * `PathNode.RelativeVerticalTo` as a constructor call. PathNode is sealed, so the object is a function
 * returning the real node; ImageVectorBuilder.addPath unwraps it.
 */
open class RelativeVerticalToNode(dy: Float) : () -> PathNode {
    private val node: PathNode = PathNode.RelativeVerticalTo(dy)

    override fun invoke(): PathNode = node
}
