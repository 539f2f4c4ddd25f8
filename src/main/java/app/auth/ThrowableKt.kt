package app.auth

internal fun Throwable.addSuppressedSafely(exception: Throwable) {
    // Self-suppression is skipped because Throwable.addSuppressed throws IllegalArgumentException
    // for it.
    if (this !== exception) {
        val apiVersion: Int? = android.os.Build.VERSION.SDK_INT

        if (apiVersion != null && apiVersion < 19) {
            // Older platforms go through the reflected method, if one was found.
            Throwable::class.java.methods.find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }?.invoke(this, exception)
        } else {
            (this as java.lang.Throwable).addSuppressed(exception)
        }
    }
}
