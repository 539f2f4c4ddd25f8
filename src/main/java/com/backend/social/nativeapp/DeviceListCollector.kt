/*
 * Runs as a coroutine body that watches source through snapshotFlow. Each emitted value goes to a
 * SearchQueryHandler built from text, listState, source and the three boolean states. create
 * copies the captured values into a new instance bound to the given completion, and invoke starts
 * that copy at label 0. A snapshotFlow never finishes by itself, so collection normally ends only
 * when the coroutine is cancelled; that failure is rethrown by throwOnFailure on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class DeviceListCollector(
    val source: SnapshotStateList<Any?>,
    val text: String,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val listState: LazyListState,
    val thirdState: MutableState<*>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * 0 before collection starts, 1 after collect resumes; any other value throws.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val j2 = this.listState
        val k2 = this.thirdState
        return DeviceListCollector(this.source, this.text, this.firstState, this.secondState, j2, k2, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Each call runs a new copy, so one instance can be launched more than once without the
        // copies sharing label.
        return (create(p1, p2) as DeviceListCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val a = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val flowSource = source
                val u = snapshotFlow(ApiClientFlow(flowSource, 0))
                val scroll = listState
                val query = text
                val first = firstState
                val second = secondState
                val third = thirdState
                val loaderSource = source
                // The states are cast to MutableState<Boolean> without a check. Because of type
                // erasure, a state holding another type fails only where its value is read as a
                // Boolean.
                val remove = SearchQueryHandler(query, first as MutableState<Boolean>, second as MutableState<Boolean>, scroll, third as MutableState<Boolean>, loaderSource)
                label = 1
                // label is set before collect, so a resumed call lands in branch 1. Returning
                // COROUTINE_SUSPENDED hands control back to the caller.
                if (u.collect(remove, this) == a) {
                    return a
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

/** The last private message's server id, as snapshotFlow reads it (MessageIdProvider variant 0). */
typealias ApiClientFlow = MessageIdProvider
