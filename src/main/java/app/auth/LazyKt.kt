package app.auth

internal fun createLazy(initializer: () -> Any?): Lazy<Any?> {
    // Unlike createLazyUnsafe, the lazy value is not synchronized.
    val lazyValue = lazy(LazyThreadSafetyMode.NONE, initializer)
    return lazyValue
}

internal fun createLazyUnsafe(initializer: () -> Any?): Lazy<Any?> {
    return lazy(initializer)
}
