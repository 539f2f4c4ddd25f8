/*
 * Coroutine body that runs PrivateDataLoadBlock for client and key on Dispatchers.IO and hands the
 * block's value back. The work therefore runs on the I/O pool while the caller waits without
 * blocking its thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPrivateDataTask(val client: BackendClient, val key: String, continuation: Continuation<Any?>?) : SuspendLambda(1, continuation), (Continuation<Any?>) -> Any? {
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return LoadPrivateDataTask(this.client, this.key, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as LoadPrivateDataTask).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val a = COROUTINE_SUSPENDED
        return when (this.label) {
            0 -> {
                result.throwOnFailure()
                this.label = 1
                // The block is built with a null completion and started by withContext. Its value,
                // or COROUTINE_SUSPENDED, is returned unchanged.
                withContext(Dispatchers.IO, PrivateDataLoadBlock(this.client, this.key, null), this)
            }
            1 -> {
                result.throwOnFailure()
                // Resumed after the block ends: its value comes back here, and a failure inside it
                // is rethrown.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

/** The block LoadPrivateDataTask runs off the main thread: FetchEphemeralTtl, the private conversation's disappearing-message timer. */
typealias PrivateDataLoadBlock = FetchEphemeralTtl
