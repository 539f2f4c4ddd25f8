/*
 * Increments a retry counter held in Compose state, but only while a message state holds null.
 * invoke builds a fresh copy through create and runs invokeSuspend directly. The body never
 * suspends, so the whole update finishes within that call.
 */
package com.backend.social.nativeapp;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import app.functional.BinaryFunction;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CounterIncrementSuspend extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
    public final MutableState retryCount;
    public final MutableState messageState;

    /**
     * The first state argument is the message and the second is the counter; create passes them in
     * the same order.
     */
    public CounterIncrementSuspend(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.messageState = mutableState;
        this.retryCount = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CounterIncrementSuspend(this.messageState, this.retryCount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CounterIncrementSuspend lambda = (CounterIncrementSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A counter of 2 with a null message becomes 3; with any non-null message it stays 2.
        if (((String) this.messageState.getValue()) == null) {
            MutableState mutableState = this.retryCount;
            mutableState.setValue(((Number) mutableState.getValue()).intValue() + 1);
        }
        return Unit.INSTANCE;
    }
}
