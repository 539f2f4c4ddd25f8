/*
 * Suspend lambda that takes a Triple of three numbers. It returns true only when the first equals
 * the second and the third is positive. Its body never suspends.
 */
package com.backend.social.nativeapp;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CombinedCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CombinedCheckContinuation combinedCheckContinuation = new CombinedCheckContinuation(2, continuation);
        // create builds a fresh instance on each call, so each run keeps its own input Triple.
        combinedCheckContinuation.input = obj;
        return combinedCheckContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CombinedCheckContinuation) create((Triple) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Triple triple = (Triple) this.input;
        int first = ((Number) triple.getFirst()).intValue();
        int second = ((Number) triple.getSecond()).intValue();
        int third = ((Number) triple.getThird()).intValue();
        // The values are compared as ints after Number.intValue. For example, (3, 3, 1) gives
        // true, (3, 3, 0) gives false, and (2, 3, 5) gives false.
        return Boolean.valueOf(first == second && third > 0);
    }

    public CombinedCheckContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
