/*
 * A composable callback that calls D2.k7.b with the captured BackendClient, its three callbacks
 * and the Composer from the first argument.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageActionHandler implements Function2 {
    public final BackendClient route;
    public final Function1 onAction;
    public final Function0 onDismiss;
    public final Function1 onConfirm;

    public MessageActionHandler(BackendClient route, Function1 onAction, Function0 onDismiss, Function1 onConfirm, int flags) {
        this.route = route;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer, since the cast and the getClass call
        // throw otherwise; its value plays no part.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed bits come from the constant 385, not from any captured value, so every call
        // passes D2.k7.b the same result of T.d_2.X.
        int changed = T.d_2.X(385);
        BackendClient route = this.route;
        Function0 onDismiss = this.onDismiss;
        Function1 onConfirm = this.onConfirm;
        D2.k7.b(route, this.onAction, onDismiss, onConfirm, composer, changed);
        return Unit.INSTANCE;
    }
}
