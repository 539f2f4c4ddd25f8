package app.vector

/** `PathNode.LineTo`; see [vector.LineToNode]. */
class LineTo(x: Float, y: Float) : vector.LineToNode(x, y)
