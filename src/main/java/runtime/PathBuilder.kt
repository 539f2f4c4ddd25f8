package runtime

import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathBuilder as RealPathBuilder

/**
 * androidx.compose.ui.graphics.vector.PathBuilder under a fake name. The int is R8's merged-class
 * id (3 at every call site); the real builder has only a no-argument constructor. Each command
 * adds its node to the real builder; nodes is the builder's live node list.
 */
open class PathBuilder(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val builder = RealPathBuilder()

    @JvmField
    val nodes: List<PathNode> = builder.nodes

    fun close(): PathBuilder = apply { builder.close() }

    fun moveTo(x: Float, y: Float): PathBuilder = apply { builder.moveTo(x, y) }

    fun moveToRelative(dx: Float, dy: Float): PathBuilder = apply { builder.moveToRelative(dx, dy) }

    fun lineTo(x: Float, y: Float): PathBuilder = apply { builder.lineTo(x, y) }

    fun lineToRelative(dx: Float, dy: Float): PathBuilder = apply { builder.lineToRelative(dx, dy) }

    fun horizontalLineTo(x: Float): PathBuilder = apply { builder.horizontalLineTo(x) }

    fun horizontalLineToRelative(dx: Float): PathBuilder = apply { builder.horizontalLineToRelative(dx) }

    fun verticalLineTo(y: Float): PathBuilder = apply { builder.verticalLineTo(y) }

    fun verticalLineToRelative(dy: Float): PathBuilder = apply { builder.verticalLineToRelative(dy) }

    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): PathBuilder =
        apply { builder.curveTo(x1, y1, x2, y2, x3, y3) }

    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder =
        apply { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }

    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float): PathBuilder =
        apply { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
}
