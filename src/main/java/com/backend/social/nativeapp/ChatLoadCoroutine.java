/*
 * A coroutine body that passes its captured CoroutineScope, BackendClient, error callback and five
 * MutableState holders to D2.g7.x in one call. create copies every captured field into a new
 * instance bound to the given continuation. invoke builds that instance and runs invokeSuspend
 * directly. invokeSuspend rethrows a failed resume result before making the call and discards
 * whatever D2.g7.x returns, so invoke always yields Unit.
 */
package com.backend.social.nativeapp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class ChatLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope repository;
    public final MutableState state1;
    public final BackendClient router;
    public final MutableState state2;
    public final Function1 onError;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;

    /**
     * The arity 2 passed to super matches Function2's two parameters, the scope and the
     * continuation; completion is the continuation this coroutine resumes when it finishes.
     */
    public ChatLoadCoroutine(CoroutineScope repository, MutableState state1, BackendClient router, MutableState state2, Function1 onError, MutableState state3, MutableState state4, MutableState state5, Continuation completion) {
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
        MutableState state4 = this.state4;
        MutableState state5 = this.state5;
        return new ChatLoadCoroutine(this.repository, this.state1, this.router, this.state2, this.onError, this.state3, state4, state5, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ChatLoadCoroutine coroutine = (ChatLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows the exception carried by a Result.Failure, so an error delivered
        // on resume never reaches D2.g7.x.
        ResultKt.throwOnFailure(result);
        CoroutineScope repository = this.repository;
        MutableState state1 = this.state1;
        BackendClient router = this.router;
        MutableState state2 = this.state2;
        Function1 onError = this.onError;
        MutableState state3 = this.state3;
        MutableState state4 = this.state4;
        MutableState state5 = this.state5;
        D2.g7.x(repository, state1, router, state2, onError, state3, state4, state5);
        return Unit.INSTANCE;
    }
}
