package com.backend.social.nativeapp;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend predicate over a Triple that yields true only when first equals second and third is positive.
 */
public final class IndexMatchPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pair;

    public IndexMatchPredicate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance always gets arity 2, whatever value this instance was built with.
        IndexMatchPredicate indexMatchPredicate = new IndexMatchPredicate(2, continuation);
        indexMatchPredicate.pair = obj;
        return indexMatchPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IndexMatchPredicate) create((Triple) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Triple values = (Triple) this.pair;
        int intValue = ((Integer) values.getFirst()).intValue();
        int intValue2 = ((Integer) values.getSecond()).intValue();
        int intValue3 = ((Number) values.getThird()).intValue();
        // For example, (3, 3, 1) gives true, (3, 3, 0) gives false and (2, 3, 5) gives false. first
        // and second must be non-null Integers and third a Number.
        return Boolean.valueOf(intValue == intValue2 && intValue3 > 0);
    }
}
