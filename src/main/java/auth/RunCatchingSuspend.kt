package auth

/** app.auth.runCatchingSuspend under the package the callers import it from. */
suspend fun <T> runCatchingSuspend(block: suspend () -> T): Result<T> = app.auth.runCatchingSuspend(block)
