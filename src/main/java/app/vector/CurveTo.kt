package app.vector

import androidx.compose.ui.graphics.vector.PathNode

/**
 * `PathNode.CurveTo` as a constructor call. PathNode is sealed, so the object is a function
 * returning the real node; ImageVectorBuilder.addPath unwraps it.
 */
class CurveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) : () -> PathNode {
    private val node: PathNode = PathNode.CurveTo(x1, y1, x2, y2, x3, y3)

    override fun invoke(): PathNode = node
}
