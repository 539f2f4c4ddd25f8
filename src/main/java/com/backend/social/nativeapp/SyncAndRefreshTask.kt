/*
 * Coroutine body that runs SyncBlock for client and key on Dispatchers.IO and, only after that
 * finishes, calls client.refreshSession and returns its result. Either step may suspend, so label
 * records which one is pending.
 */
package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncAndRefreshTask(val client: BackendClient, val key: String, continuation: Continuation<Any?>?) : SuspendLambda(1, continuation), (Continuation<Any?>) -> Any? {
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return SyncAndRefreshTask(this.client, this.key, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as SyncAndRefreshTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val a = COROUTINE_SUSPENDED
        // Branches 0 and 1 both fall through to the refresh below, so it runs whether the sync
        // finished at once or after a resumption.
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                this.label = 1
                if (withContext(Dispatchers.IO, SyncBlock(this.client, this.key, null), this) == a) {
                    return a
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            2 -> {
                result.throwOnFailure()
                // Resumed from refreshSession: the value it resumed with becomes the task's
                // result.
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // label becomes 2 before the call, so a suspended refresh resumes in branch 2.
        this.label = 2
        return this.client.refreshSession(this)
    }
}
