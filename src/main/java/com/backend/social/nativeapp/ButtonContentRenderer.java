package com.backend.social.nativeapp;

import app.auth.ChatComponentsKt;

/**
 * Callback with two arguments that passes the captured values to ChatComponentsKt.ChatScreen, with
 * the composer after trailing.
 */
public final class ButtonContentRenderer implements c4.e_2 {
    public final BackendClient apiClient;
    public final NativeAccount sessionState;
    public final String label;
    public final String subtitle;
    public final c4.a_2 icon;
    public final c4.c_2 onClick;
    public final c4.c_2 onLongClick;
    public final c4.a_2 trailing;

    public ButtonContentRenderer(BackendClient backendClient, NativeAccount nativeAccount, String str, String str2, c4.a_2 nullaryFunction, c4.c_2 unaryFunction, c4.c_2 unaryFunction2, c4.a_2 nullaryFunction2, int i) {
        this.apiClient = backendClient;
        this.sessionState = nativeAccount;
        this.label = str;
        this.subtitle = str2;
        this.icon = nullaryFunction;
        this.onClick = unaryFunction;
        this.onLongClick = unaryFunction2;
        this.trailing = nullaryFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.m_2 composer = (T.m_2) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only null-checked. The flags always come from the constant 1,
        // whatever argument is given.
        int changedFlags = T.d_2.X(1);
        BackendClient backendClient = this.apiClient;
        c4.c_2 unaryFunction = this.onLongClick;
        c4.a_2 nullaryFunction = this.trailing;
        ChatComponentsKt.ChatScreen(backendClient, sessionState, label, subtitle, icon, onClick, unaryFunction, nullaryFunction, composer, changedFlags);
        return Q3.o_2.a;
    }
}
