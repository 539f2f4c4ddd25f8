package app.vector

/** `PathNode.RelativeLineTo`; see [vector.RelativeLineToNode]. */
class RelativeLineTo(dx: Float, dy: Float) : vector.RelativeLineToNode(dx, dy)
