package app.runtime

/** The same PathBuilder as runtime.PathBuilder, under another fake name. */
class PathBuilder(kind: Int) : runtime.PathBuilder(kind)
