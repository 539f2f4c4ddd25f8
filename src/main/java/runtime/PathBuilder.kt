package runtime

/**
 * androidx.compose.ui.graphics.vector.PathBuilder under a fake name: the same adapter as
 * [path.PathCommands] (the int is R8's merged-class id, 3 at every call site).
 */
open class PathBuilder(kind: Int) : path.PathCommands(kind)
