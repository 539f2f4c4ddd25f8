/*
 * Suspend lambda that sets the captured MutableState to a fixed text and returns Unit. create
 * binds the same state to a new continuation, and invoke runs that copy with Unit as the resumed
 * value.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MessagesFilterSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $allowedUsers$delegate;

    public MessagesFilterSuspend(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$allowedUsers$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessagesFilterSuspend(this.$allowedUsers$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy built by create. Unit.INSTANCE is returned whatever invokeSuspend
        // yields.
        MessagesFilterSuspend lambda = (MessagesFilterSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // With Unit passed in from invoke this never throws. A Result.Failure delivered on resume
        // would be rethrown before the state is touched.
        ResultKt.throwOnFailure(obj);
        // The same literal is written on every run, whatever the state held before.
        this.$allowedUsers$delegate.setValue("Messages priv\u00e9s");
        return Unit.INSTANCE;
    }
}
