/*
 * Compose content lambda that hands its captured client, account, two strings and four callbacks
 * to ChatComponentsKt.ChatScreen, together with the composer it is invoked with.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import app.auth.ChatComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonContentRenderer implements Function2 {
    public final BackendClient apiClient;
    public final NativeAccount sessionState;
    public final String label;
    public final String subtitle;
    public final Function0 icon;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function0 trailing;

    /**
     * The trailing int parameter is accepted but not stored, so it has no effect on rendering.
     */
    public ButtonContentRenderer(BackendClient backendClient, NativeAccount nativeAccount, String str, String str2, Function0 nullaryFunction, Function1 unaryFunction, Function1 unaryFunction2, Function0 nullaryFunction2, int i) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = T.d_2.X(1);
        BackendClient backendClient = this.apiClient;
        Function1 unaryFunction = this.onLongClick;
        Function0 nullaryFunction = this.trailing;
        // Positional order matters: label, subtitle, icon, onClick, onLongClick, trailing, then
        // the composer and the flags from T.d_2.X called with a fixed 1.
        ChatComponentsKt.ChatScreen(backendClient, sessionState, label, subtitle, icon, onClick, unaryFunction, nullaryFunction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
