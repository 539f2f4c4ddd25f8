package path

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * `androidx.compose.ui.graphics.vector.PathBuilder` as the decompiled icon code drives it:
 * `new PathCommands(3)` (the int is an R8 class id of a horizontally merged class; the real
 * builder has only a no-argument constructor), the path commands, and the field [nodes].
 * PathBuilder is final, so this class delegates to one; [nodes] is the builder's live node list.
 */
open class PathCommands(@Suppress("UNUSED_PARAMETER") classId: Int) {
    private val builder = PathBuilder()

    @JvmField
    val nodes: List<PathNode> = builder.nodes

    fun close(): PathCommands = apply { builder.close() }
    fun moveTo(x: Float, y: Float): PathCommands = apply { builder.moveTo(x, y) }
    fun moveToRelative(dx: Float, dy: Float): PathCommands = apply { builder.moveToRelative(dx, dy) }
    fun lineTo(x: Float, y: Float): PathCommands = apply { builder.lineTo(x, y) }
    fun lineToRelative(dx: Float, dy: Float): PathCommands = apply { builder.lineToRelative(dx, dy) }
    fun horizontalLineTo(x: Float): PathCommands = apply { builder.horizontalLineTo(x) }
    fun horizontalLineToRelative(dx: Float): PathCommands = apply { builder.horizontalLineToRelative(dx) }
    fun verticalLineTo(y: Float): PathCommands = apply { builder.verticalLineTo(y) }
    fun verticalLineToRelative(dy: Float): PathCommands = apply { builder.verticalLineToRelative(dy) }

    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): PathCommands =
        apply { builder.curveTo(x1, y1, x2, y2, x3, y3) }

    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathCommands =
        apply { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }

    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float): PathCommands =
        apply { builder.reflectiveCurveTo(x1, y1, x2, y2) }

    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float): PathCommands =
        apply { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
}
