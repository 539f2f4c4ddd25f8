/*
 * Compose content lambda that forwards its captured client, account, callbacks and enabled flag to
 * ChatComponentsKt.GroupsScreen together with the composer it receives.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.auth.ChatComponentsKt;

public final class ScreenContentRenderer implements Function2 {
    public final BackendClient apiClient;
    public final NativeAccount sessionState;
    public final Function1 onSubmit;
    public final Function1 onCancel;
    public final Function1 onRetry;
    public final Function0 onBack;
    public final Function1 onDismiss;
    public final boolean enabled;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;

    /**
     * The last int parameter is not stored and has no effect on what is rendered.
     */
    public ScreenContentRenderer(BackendClient backendClient, NativeAccount nativeAccount, Function1 unaryFunction, Function1 unaryFunction2, Function1 unaryFunction3, Function0 nullaryFunction, Function1 unaryFunction4, boolean z, Function0 nullaryFunction2, Function0 nullaryFunction3, int i) {
        this.apiClient = backendClient;
        this.sessionState = nativeAccount;
        this.onSubmit = unaryFunction;
        this.onCancel = unaryFunction2;
        this.onRetry = unaryFunction3;
        this.onBack = nullaryFunction;
        this.onDismiss = unaryFunction4;
        this.enabled = z;
        this.onAction = nullaryFunction2;
        this.onSecondaryAction = nullaryFunction3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = T.d_2.X(1);
        BackendClient backendClient = this.apiClient;
        Function0 nullaryFunction = this.onAction;
        Function0 nullaryFunction2 = this.onSecondaryAction;
        // Arguments go by position: onSubmit, onCancel, onRetry, onBack, onDismiss, enabled,
        // onAction, onSecondaryAction, then the composer and flags from T.d_2.X with a fixed 1;
        // swapping two callbacks of the same type would still compile.
        ChatComponentsKt.GroupsScreen(backendClient, sessionState, onSubmit, onCancel, this.onRetry, onBack, onDismiss, enabled, nullaryFunction, nullaryFunction2, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
