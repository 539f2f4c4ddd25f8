/*
 * Suspend lambda that writes a fixed status text into the captured MutableState, then calls the
 * captured one-argument callback with the captured status string. The write comes first, so a
 * callback that reads the state sees the new value. create copies all three captured values into a
 * new instance bound to the given continuation, and invoke runs that copy with Unit and returns
 * Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OfflineStatusSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onShowGroupInfo;
    public final String $status;
    public final MutableState $userStatusByUserId$delegate;

    public OfflineStatusSuspend(Function1 unaryFunction, String str, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$onShowGroupInfo = unaryFunction;
        this.$status = str;
        this.$userStatusByUserId$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String status = this.$status;
        MutableState userStatus = this.$userStatusByUserId$delegate;
        return new OfflineStatusSuspend(this.$onShowGroupInfo, status, userStatus, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OfflineStatusSuspend lambda = (OfflineStatusSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A Result.Failure delivered on resume is rethrown before either side effect.
        ResultKt.throwOnFailure(obj);
        this.$userStatusByUserId$delegate.setValue("Hors ligne");
        // The callback receives $status, not the fixed text just written to the state.
        this.$onShowGroupInfo.invoke(this.$status);
        return Unit.INSTANCE;
    }
}
