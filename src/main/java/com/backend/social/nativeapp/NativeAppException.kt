package com.backend.social.nativeapp

/**
 * Error shown to the user as it is: the server's "error" text, or a fixed French message.
 * Callers that have no cause pass 0 as the second argument.
 */
class NativeAppException(message: String, cause: Throwable? = null) : RuntimeException(message, cause) {
    constructor(message: String, @Suppress("UNUSED_PARAMETER") noCause: Int) : this(message)
}
