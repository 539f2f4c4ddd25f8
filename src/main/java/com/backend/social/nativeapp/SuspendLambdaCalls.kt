package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * kotlinx.coroutines.withContext(context, block) as the hand-written suspend lambdas (IoDataLoader,
 * LoadPrivateDataTask) call it, with their own frame as [continuation]: returns COROUTINE_SUSPENDED
 * or the block's result, and a suspended call resumes that frame with the result.
 */
fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T, continuation: Continuation<Any?>): Any? =
    (suspend { kotlinx.coroutines.withContext(context, block) }).startCoroutineUninterceptedOrReturn(continuation)

/** Flow.collect(collector) as DeviceListCollector calls it, with its own frame as [continuation]. */
@Suppress("UNCHECKED_CAST")
fun kotlinx.coroutines.flow.Flow<*>.collect(collector: kotlinx.coroutines.flow.FlowCollector<*>, continuation: Continuation<Any?>): Any? =
    (suspend { (this as kotlinx.coroutines.flow.Flow<Any?>).collect(collector as kotlinx.coroutines.flow.FlowCollector<Any?>) }).startCoroutineUninterceptedOrReturn(continuation)
