package app.functional

/*
 * The function interfaces as the decompiled Kotlin screens use them, without type arguments
 * (raw types in the compiled code).
 */

/** A [NullaryFunction] of any result, as the remembered click handlers are cast. */
typealias AnyNullaryFunction = NullaryFunction<*>

/** A [BinaryFunction] over untyped arguments: the (Composer, changed) bodies of composable lambdas. */
typealias AnyBinaryFunction = BinaryFunction<Any?, Any?, Any?>
