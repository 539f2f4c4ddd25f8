/*
 * Coroutine body that, when run, turns a flag in a Compose MutableState off through
 * ChatComposablesKt.setFlag, but only if the captured selection is non-null. create copies the two
 * captured values into a fresh instance bound to the given completion. invoke runs that copy, so
 * it never executes the receiving instance itself.
 */
package com.backend.social.nativeapp;

import app.auth.ChatComposablesKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class ClearSelectionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only this value's nullness is checked; its text is never read.
     */
    public final String selection;
    public final MutableState state$delegate;

    public ClearSelectionSuspend(String selection, MutableState state$delegate, Continuation continuation) {
        super(2, continuation);
        this.selection = selection;
        this.state$delegate = state$delegate;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is not stored; only the captured fields and the completion reach the
        // new instance.
        return new ClearSelectionSuspend(selection, state$delegate, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // value must be a CoroutineScope, or the cast throws. Each invoke runs a new instance to
        // completion synchronously and always returns Unit.INSTANCE.
        ClearSelectionSuspend continuation = (ClearSelectionSuspend) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // ResultKt.throwOnFailure runs on $result before any state is touched.
        ResultKt.throwOnFailure($result);
        // A null selection leaves the state as it is and still completes with Unit.
        if (selection != null) {
            ChatComposablesKt.setFlag(state$delegate, false);
        }
        return Unit.INSTANCE;
    }
}
