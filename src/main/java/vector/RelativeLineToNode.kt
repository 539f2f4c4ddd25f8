package vector

import androidx.compose.ui.graphics.vector.PathNode

/**
 * `PathNode.RelativeLineTo` as a constructor call. PathNode is sealed, so the object is a function
 * returning the real node; ImageVectorBuilder.addPath unwraps it.
 */
open class RelativeLineToNode(dx: Float, dy: Float) : () -> PathNode {
    private val node: PathNode = PathNode.RelativeLineTo(dx, dy)

    override fun invoke(): PathNode = node
}
