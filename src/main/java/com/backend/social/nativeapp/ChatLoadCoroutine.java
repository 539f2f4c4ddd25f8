package com.backend.social.nativeapp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that passes its captured repository, router, error callback and five states to D2.g7.x
 * in one call.
 */
public final class ChatLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope repository;
    public final T.Y_2 state1;
    public final ApiClient router;
    public final T.Y_2 state2;
    public final Function1 onError;
    public final T.Y_2 state3;
    public final T.Y_2 state4;
    public final T.Y_2 state5;

    public ChatLoadCoroutine(CoroutineScope repository, T.Y_2 state1, ApiClient router, T.Y_2 state2, Function1 onError, T.Y_2 state3, T.Y_2 state4, T.Y_2 state5, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.state1 = state1;
        this.router = router;
        this.state2 = state2;
        this.onError = onError;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        T.Y_2 state4 = this.state4;
        T.Y_2 state5 = this.state5;
        // Every copy reuses the same captured state objects; only the completion differs between
        // runs.
        return new ChatLoadCoroutine(this.repository, this.state1, this.router, this.state2, this.onError, this.state3, state4, state5, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ChatLoadCoroutine coroutine = (ChatLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invoke ignores whatever invokeSuspend returns and always reports unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope repository = this.repository;
        T.Y_2 state1 = this.state1;
        ApiClient router = this.router;
        T.Y_2 state2 = this.state2;
        Function1 onError = this.onError;
        T.Y_2 state3 = this.state3;
        T.Y_2 state4 = this.state4;
        T.Y_2 state5 = this.state5;
        D2.g7.x(repository, state1, router, state2, onError, state3, state4, state5);
        return Unit.INSTANCE;
    }
}
