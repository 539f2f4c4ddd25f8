/*
 * Decides the starting auth state from whether the BackendClient holds session cookies. invoke
 * creates a fresh copy and runs its body directly. If the cookies are non-empty, the body launches
 * a FetchStateCoroutine in the captured scope to load state into the MutableState. If not, it sets
 * the state to AuthStatusScreensKt.$idleState immediately.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.functional.BinaryFunction;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.text.TextUtils;
import kotlin.ResultKt;

public final class ViewModelCollectSuspend extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
    public final BackendClient viewModel;
    public final CoroutineScope scope;
    public final MutableState state;

    public ViewModelCollectSuspend(BackendClient viewModel, CoroutineScope scope, MutableState state, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored. The copy keeps the same client, scope and state.
        return new ViewModelCollectSuspend(viewModel, scope, state, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ViewModelCollectSuspend created = (ViewModelCollectSuspend) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before the cookie check.
        ResultKt.throwOnFailure(result);
        BackendClient backendClient = this.viewModel;
        // TextUtils.isEmpty is true for both null and the empty string, so either takes the idle
        // path.
        if (!TextUtils.isEmpty(backendClient.getSessionCookies())) {
            // The fetch runs as its own coroutine in the captured scope. This body returns before
            // the fetch completes, and the fetch writes the result into the same state.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchStateCoroutine(backendClient, this.state, null));
        } else {
            this.state.setValue(AuthStatusScreensKt.$idleState);
        }
        return Unit.INSTANCE;
    }
}
