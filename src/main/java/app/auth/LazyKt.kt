package app.auth

internal fun createLazy(initializer: () -> Any?): Lazy<Any?> {
    // Unlike createLazyUnsafe, fields e and f are set after construction.
    val lazyValue = Q3.p_2()
    lazyValue.e = initializer
    lazyValue.f = Q3.n_2.a
    return lazyValue
}

internal fun createLazyUnsafe(initializer: () -> Any?): Q3.l_2 {
    return Q3.l_2(initializer)
}
