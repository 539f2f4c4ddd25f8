package app.vector

import androidx.compose.ui.graphics.vector.PathNode

/**
 * `PathNode.ReflectiveCurveTo` as a constructor call. PathNode is sealed, so the object is a function
 * returning the real node; ImageVectorBuilder.addPath unwraps it.
 */
class ReflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) : () -> PathNode {
    private val node: PathNode = PathNode.ReflectiveCurveTo(x1, y1, x2, y2)

    override fun invoke(): PathNode = node
}
