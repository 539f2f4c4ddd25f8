/*
 * Coroutine body that passes listState and index + 1 to y.u_2.f, waits while that call is
 * suspended, then returns Unit. For example, index 4 sends 5. Each time, create and invoke start a
 * new copy at label 0, so repeated launches do not share progress.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

class IndexAdvancer(val listState: LazyListState, val index: Int, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * 0 before the call, 1 once it has resumed; other values throw.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return IndexAdvancer(this.listState, this.index, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as IndexAdvancer).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val a = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val i = this.index + 1
                this.label = 1
                // label is set to 1 before the call, so a resumption enters branch 1, which only
                // rethrows a failure.
                if (y.u_2.f(this.listState, i, this) == a) {
                    return a
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
