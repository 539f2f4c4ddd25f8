package com.backend.social.nativeapp;

import app.auth.ChatComponentsKt;

/**
 * Callback with two arguments that passes every captured field to ChatComponentsKt.GroupsScreen.
 * It is called with the composer first.
 */
public final class ScreenContentRenderer implements c4.e_2 {
    public final BackendClient apiClient;
    public final NativeAccount sessionState;
    public final c4.c_2 onSubmit;
    public final c4.c_2 onCancel;
    public final c4.c_2 onRetry;
    public final c4.a_2 onBack;
    public final c4.c_2 onDismiss;
    public final boolean enabled;
    public final c4.a_2 onAction;
    public final c4.a_2 onSecondaryAction;

    public ScreenContentRenderer(BackendClient backendClient, NativeAccount nativeAccount, c4.c_2 unaryFunction, c4.c_2 unaryFunction2, c4.c_2 unaryFunction3, c4.a_2 nullaryFunction, c4.c_2 unaryFunction4, boolean z, c4.a_2 nullaryFunction2, c4.a_2 nullaryFunction3, int i) {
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
        T.m_2 composer = (T.m_2) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only null-checked through getClass(). The flags passed on always
        // come from the constant 1, never from that argument.
        int changedFlags = T.d_2.X(1);
        BackendClient backendClient = this.apiClient;
        c4.a_2 nullaryFunction = this.onAction;
        c4.a_2 nullaryFunction2 = this.onSecondaryAction;
        ChatComponentsKt.GroupsScreen(backendClient, sessionState, onSubmit, onCancel, this.onRetry, onBack, onDismiss, enabled, nullaryFunction, nullaryFunction2, composer, changedFlags);
        return Q3.o_2.a;
    }
}
