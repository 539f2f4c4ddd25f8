/*
 * Coroutine body that calls action with items only when the list is non-empty and returns Unit
 * either way. action receives this object as its continuation, so it may suspend and later resume
 * here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class NonEmptyListProcessor(
    val items: ArrayList<Any?>,
    val action: (ArrayList<Any?>, Continuation<Any?>) -> Any?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Any?>) -> Any? {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NonEmptyListProcessor(this.items, this.action, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as NonEmptyListProcessor).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val a = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                // For an empty list, label stays 0 and Unit is returned at once, so action never
                // runs. For [a, b], action gets both items in one call.
                if (this.items.isNotEmpty()) {
                    this.label = 1
                    if (this.action.invoke(this.items, this) == a) {
                        return a
                    }
                }
            }
            // Resumed after action suspended: its return value is dropped and only a failure is
            // rethrown.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
