package app.vector

/** `PathNode.RelativeCurveTo`; see [vector.RelativeCurveToNode]. */
class RelativeCurveTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) : vector.RelativeCurveToNode(dx1, dy1, dx2, dy2, dx3, dy3)
