@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import kotlin.Result

internal fun failure(exception: Throwable): Result.Failure {
    return Result.Failure(exception)
}

internal fun throwOnFailure(obj: Any?) {
    // A Result.Failure wrapper rethrows its stored exception, and any other value passes silently.
    if (obj is Result.Failure) {
        throw obj.exception
    }
}
