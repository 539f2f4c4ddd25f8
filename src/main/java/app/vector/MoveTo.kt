package app.vector

/** `PathNode.MoveTo`; see [vector.MoveToNode]. */
class MoveTo(x: Float, y: Float) : vector.MoveToNode(x, y)
