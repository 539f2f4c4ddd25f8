package com.backend.social.nativeapp;

import Q3.Triple;
import Q3.Unit;
import U3.Continuation;
import W3.SuspendLambda;
import app.functional.Function2;

/**
 * Suspend check over a Triple of numbers. Yields true only when first equals second and third is
 * positive.
 */
public final class CombinedCheckContinuation extends SuspendLambda implements Function2 {
    public Object input;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CombinedCheckContinuation combinedCheckContinuation = new CombinedCheckContinuation(2, continuation);
        combinedCheckContinuation.input = obj;
        return combinedCheckContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so invoke returns the Boolean directly.
        return ((CombinedCheckContinuation) create((Triple) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume rethrows here, before the Triple is read.
        D2.P5.throwOnFailure(obj);
        Triple triple = (Triple) this.input;
        // Each value is cut to int, so (5, 5.9, 1) gives true and (3, 3, 0) gives false. Longs
        // outside int range wrap.
        int first = ((Number) triple.first).intValue();
        int second = ((Number) triple.second).intValue();
        int third = ((Number) triple.third).intValue();
        return Boolean.valueOf(first == second && third > 0);
    }

    public CombinedCheckContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
