/*
 * A coroutine body that sets the loading MutableState to true and then calls onShown, but only
 * when show is true; when show is false it returns without touching either. create copies the
 * three captured values for a new continuation, and invoke runs invokeSuspend at once and returns
 * Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ShowLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean show;
    public final Function0 onShown;
    public final MutableState loading;

    public ShowLoadingCoroutine(boolean show, Function0 onShown, MutableState loading, Continuation completion) {
        super(2, completion);
        this.show = show;
        this.onShown = onShown;
        this.loading = loading;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Function0 onShown = this.onShown;
        MutableState loading = this.loading;
        return new ShowLoadingCoroutine(this.show, onShown, loading, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowLoadingCoroutine showLoadingCoroutine = (ShowLoadingCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        showLoadingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before loading changes, so a failure leaves the
        // state as it was.
        ResultKt.throwOnFailure(result);
        if (this.show) {
            Boolean trueValue = true;
            // The state is set before onShown runs, so the callback already sees loading as true.
            this.loading.setValue(trueValue);
            this.onShown.invoke();
        }
        return Unit.INSTANCE;
    }
}
