/*
 * A coroutine body that passes its MutableState and false to D2.g7.m when the captured key is
 * non-null, and does nothing when the key is null. create rebuilds it with the same key and state
 * for a new continuation. invoke runs invokeSuspend at once and returns Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearPendingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final MutableState state;

    public ClearPendingCoroutine(String key, MutableState state, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearPendingCoroutine(this.key, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearPendingCoroutine clearPendingCoroutine = (ClearPendingCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        clearPendingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the key is checked, so the state is left
        // untouched on failure.
        ResultKt.throwOnFailure(result);
        if (this.key != null) {
            D2.g7.m(this.state, false);
        }
        return Unit.INSTANCE;
    }
}
