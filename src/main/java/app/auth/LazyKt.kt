package app.auth

internal fun createLazy(initializer: () -> Any?): Lazy<Any?> {
    // Unlike createLazyUnsafe, the lazy value is not synchronized.
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}

internal fun createLazyUnsafe(initializer: () -> Any?): Lazy<Any?> {
    return lazy(initializer)
}
