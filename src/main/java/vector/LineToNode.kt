package vector

import androidx.compose.ui.graphics.vector.PathNode

/**
 * `PathNode.LineTo` as a constructor call. PathNode is sealed, so the object is a function
 * returning the real node; ImageVectorBuilder.addPath unwraps it.
 */
open class LineToNode(x: Float, y: Float) : () -> PathNode {
    private val node: PathNode = PathNode.LineTo(x, y)

    override fun invoke(): PathNode = node
}
