/*
 * Suspend lambda that runs a stored Function0 once each time it is invoked with a CoroutineScope
 * and then completes with Unit. It never suspends.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class LaunchedSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public LaunchedSuspendAction(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the action is carried into the new instance.
        return new LaunchedSuspendAction(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchedSuspendAction launchedSuspendAction = (LaunchedSuspendAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously here, and its return value is discarded because it is always
        // Unit.
        launchedSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
