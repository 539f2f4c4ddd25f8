package vector

import androidx.compose.ui.graphics.vector.PathNode

/**
 * `PathNode.RelativeCurveTo` as a constructor call. PathNode is sealed, so the object is a function
 * returning the real node; ImageVectorBuilder.addPath unwraps it.
 */
open class RelativeCurveToNode(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) : () -> PathNode {
    private val node: PathNode = PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3)

    override fun invoke(): PathNode = node
}
