package app.auth

internal fun failure(exception: Throwable): Q3.j_2 {
    return Q3.j_2(exception)
}

internal fun throwOnFailure(obj: Any?) {
    // A Q3.j_2 wrapper rethrows its stored exception, and any other value passes silently.
    if (obj is Q3.j_2) {
        throw obj.e
    }
}
