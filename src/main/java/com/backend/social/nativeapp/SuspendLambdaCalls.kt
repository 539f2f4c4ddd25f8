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
