/*
 * Wraps a suspend block so it can be passed where a suspend function object is expected.
 */
package com.backend.social.nativeapp

class SuspendBlockRunner(private val block: suspend () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() = block()
}
