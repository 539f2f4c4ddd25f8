package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs IoLoadBlock for client on Dispatchers.IO and returns its result unchanged.
 */
class IoDataLoader(val client: BackendClient, continuation: Continuation<Any?>?) : SuspendLambda(1, continuation), (Continuation<Any?>) -> Any? {
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return IoDataLoader(this.client, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as IoDataLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val a = COROUTINE_SUSPENDED
        return when (this.label) {
            0 -> {
                result.throwOnFailure()
                this.label = 1
                // Returns COROUTINE_SUSPENDED when withContext suspends. The loaded value then
                // arrives through state 1.
                withContext(Dispatchers.IO, IoLoadBlock(this.client, null), this)
            }
            1 -> {
                result.throwOnFailure()
                result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
