package com.backend.social.nativeapp

/**
 * Wraps a suspend block as a suspend function object that runs the block on each call.
 */
class NativeSuspendLambda(val block: suspend () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        block()
    }
}
