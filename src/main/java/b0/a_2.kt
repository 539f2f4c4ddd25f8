package b0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * ComposableLambdaImpl under its R8 name, built as `new a_2(key, block, tracked)` (the real
 * constructor takes (key, tracked, block) and is Kotlin-internal). It is the lambda
 * composableLambdaInstance(key, tracked, block) returns, so it can stand wherever a
 * ComposableLambda (a (Composer, Int) -> Any?, (Any?, Composer, Int) -> Any?, ...) is expected.
 */
open class a_2(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, block)
