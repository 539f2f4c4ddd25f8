/*
 * A coroutine body that sets the captured integer state to 0. invoke makes a fresh copy through
 * create and runs it immediately, so the reset happens synchronously on the caller's thread.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.functional.BinaryFunction;

public final class ResetCounterJob extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
    public final MutableState state;

    public ResetCounterJob(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetCounterJob(this.state, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetCounterJob obj = (ResetCounterJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The value is boxed with Integer.valueOf, so the state must accept an Integer.
        this.state.setValue(Integer.valueOf(0));
        return Unit.INSTANCE;
    }
}
