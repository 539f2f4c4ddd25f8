/*
 * Coroutine body that runs IoLoadBlock with client on Dispatchers.IO and returns that block's
 * value to its caller. CleanupTask builds one with no completion and casts it to a plain suspend
 * function. The withContext call is the only point where it can suspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoDataLoader(val client: BackendClient, continuation: Continuation<Any?>?) : SuspendLambda(1, continuation), (Continuation<Any?>) -> Any? {
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return IoDataLoader(this.client, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as IoDataLoader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val a = COROUTINE_SUSPENDED
        // The when value is returned directly. If withContext suspends, that value is
        // COROUTINE_SUSPENDED, which the caller treats as suspension; otherwise it is the block's
        // own result.
        return when (this.label) {
            0 -> {
                result.throwOnFailure()
                this.label = 1
                withContext(Dispatchers.IO, IoLoadBlock(this.client, null), this)
            }
            1 -> {
                result.throwOnFailure()
                // On resumption, result holds the block's value or its exception, and getOrThrow
                // rethrows the exception.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

/** The block IoDataLoader runs off the main thread: LogoutJob (push token withdrawn, POST /logout, session cleared). */
typealias IoLoadBlock = LogoutJob

/** IoDataLoader as ScheduledCleanup hands it to runCatchingSuspend (compiled form: a null completion last). */
@Suppress("UNCHECKED_CAST")
fun CleanupTask(api: ApiClient, completion: Continuation<*>?): suspend () -> Any? =
    IoDataLoader(api, completion as Continuation<Any?>?) as suspend () -> Any?
