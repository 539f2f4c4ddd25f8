package app.auth

internal fun Throwable.addSuppressedSafely(exception: Throwable) {
    // Self-suppression is skipped because Throwable.addSuppressed throws IllegalArgumentException
    // for it.
    if (this !== exception) {
        val apiVersion = Y3.a_2.a

        if (apiVersion != null && apiVersion < 19) {
            // Older platforms go through the reflected method, if one was found.
            X3.a_2.a?.invoke(this, exception)
        } else {
            (this as java.lang.Throwable).addSuppressed(exception)
        }
    }
}
