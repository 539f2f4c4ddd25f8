package composable

/** The same ComposableLambdaImpl as b0.a_2 (`new ComposableLambda(key, block, tracked)`). */
class ComposableLambda(key: Int, block: Any, tracked: Boolean) : b0.a_2(key, block, tracked)
