/*
 * Suspend lambda that writes the captured count into a MutableState. create copies the count and
 * the state into a new instance bound to the given continuation, and invokeSuspend checks the
 * incoming result before the write.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CounterSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $count;
    public final MutableState $legacyKey$delegate;

    public CounterSuspend(int count, MutableState mutableState, Continuation continuation) {
        // The 2 is the arity, matching the scope and continuation arguments of Function2.
        super(2, continuation);
        this.$count = count;
        this.$legacyKey$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CounterSuspend(this.$count, this.$legacyKey$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy built by create. The result is always Unit.INSTANCE.
        CounterSuspend lambda = (CounterSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows a Result.Failure delivered on resume. invoke always passes Unit,
        // so from that path the write below always happens.
        ResultKt.throwOnFailure(obj);
        // The count is boxed here, so the state holds an Integer; for example, a count of 3 stores
        // Integer 3.
        Integer count = this.$count;
        this.$legacyKey$delegate.setValue(count);
        return Unit.INSTANCE;
    }
}
