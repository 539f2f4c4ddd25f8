/*
 * Effect coroutine that stores the logical AND of two captured booleans in a shared MutableState;
 * create copies the values into a new instance and invoke runs it at once and returns Unit.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;

public final class SetEnabledEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean first;
    public final boolean second;
    public final MutableState state;

    public SetEnabledEffect(boolean first, boolean second, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean z = this.second;
        MutableState mutableState = this.state;
        return new SetEnabledEffect(this.first, z, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetEnabledEffect setEnabledEffect = (SetEnabledEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setEnabledEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only first and second both true give true; e.g. true and false give false, and false and
        // false give false. The state is overwritten on every run, even when the value is
        // unchanged.
        Boolean bool = Boolean.valueOf(this.first && this.second);
        this.state.setValue(bool);
        return Unit.INSTANCE;
    }
}
