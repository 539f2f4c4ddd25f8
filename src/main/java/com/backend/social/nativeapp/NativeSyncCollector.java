/*
 * A coroutine body that compares DefaultStates.counterState with the value captured at creation.
 * If they differ, it runs the no-argument function currently stored in callbackState; when the
 * counter still equals expectedValue, it does nothing. invoke builds a fresh copy through create
 * and runs its body immediately on the calling thread.
 */
package com.backend.social.nativeapp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class NativeSyncCollector extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
    public final MutableState callbackState;
    public final int expectedValue;

    public NativeSyncCollector(int expectedValue, MutableState callbackState, Continuation continuation) {
        super(2, continuation);
        this.expectedValue = expectedValue;
        this.callbackState = callbackState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.callbackState;
        return new NativeSyncCollector(this.expectedValue, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        NativeSyncCollector obj = (NativeSyncCollector) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The callback is read from the state when this runs, not when the object is built, so the
        // latest stored function is the one called. For example, if expectedValue is 3 and the
        // counter is 4, it fires; if both are 3, it does not.
        if (DefaultStates.counterState.getIntValue() != this.expectedValue) {
            Regex urlPattern = ChatSearchUi.URL_PATTERN;
            ((Function0) this.callbackState.getValue()).invoke();
        }
        return Unit.INSTANCE;
    }
}
