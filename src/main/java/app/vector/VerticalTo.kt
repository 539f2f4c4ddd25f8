package app.vector

/** `PathNode.VerticalTo`; see [vector.VerticalToNode]. */
class VerticalTo(y: Float) : vector.VerticalToNode(y)
