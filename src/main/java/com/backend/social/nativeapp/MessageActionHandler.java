package com.backend.social.nativeapp;

/**
 * Composable callback that re-runs D2.k7.b with the captured route and the three handlers.
 */
public final class MessageActionHandler implements c4.e_2 {
    public final ApiClient route;
    public final c4.c_2 onAction;
    public final c4.a_2 onDismiss;
    public final c4.c_2 onConfirm;

    public MessageActionHandler(ApiClient route, c4.c_2 onAction, c4.a_2 onDismiss, c4.c_2 onConfirm, int flags) {
        this.route = route;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        T.m_2 composer = (T.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // The changed mask is a fixed value, not derived from changedArg; the constructor's flags
        // argument is not stored.
        int changed = T.d_2.X(385);
        ApiClient route = this.route;
        c4.a_2 onDismiss = this.onDismiss;
        c4.c_2 onConfirm = this.onConfirm;
        D2.k7.b(route, this.onAction, onDismiss, onConfirm, composer, changed);
        return Q3.o_2.a;
    }
}
