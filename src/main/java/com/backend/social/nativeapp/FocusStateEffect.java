/*
 * Effect coroutine that keeps a remembered Boolean in step with a new focused value and clears
 * focus through the FocusManager when that value goes from true to false. create copies the
 * captured value, manager and state into a new instance, and invoke runs it at once and returns
 * Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FocusStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean focused;
    public final FocusManager focusOwner;
    public final MutableState state;

    public FocusStateEffect(boolean focused, FocusManager focusManager, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.focused = focused;
        this.focusOwner = focusManager;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FocusManager focusManager = this.focusOwner;
        MutableState mutableState = this.state;
        return new FocusStateEffect(this.focused, focusManager, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FocusStateEffect focusStateEffect = (FocusStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        focusStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int defaultFlags = AuthStatusScreensKt.defaultFlags;
        // The previous value must be read before the write below; the cast needs a non-null
        // Boolean in the state.
        boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
        boolean z = this.focused;
        // Only that transition calls focusOwner, which clears the focus without forcing it
        // (FocusManager.clearFocus(false), the default of clearFocus()).
        if (booleanValue && !z) {
            this.focusOwner.clearFocus(false);
        }
        // Stored on every run so the next run compares against it. Trace: state true and focused
        // false calls clearFocus then stores false; state false and focused true makes no call and
        // stores true; equal values just store the same value again.
        this.state.setValue(Boolean.valueOf(z));
        return Unit.INSTANCE;
    }
}
