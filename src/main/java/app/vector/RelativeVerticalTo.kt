package app.vector

/** `PathNode.RelativeVerticalTo`; see [vector.RelativeVerticalToNode]. */
class RelativeVerticalTo(dy: Float) : vector.RelativeVerticalToNode(dy)
