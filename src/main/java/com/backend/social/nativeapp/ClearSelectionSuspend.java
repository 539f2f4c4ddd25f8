package com.backend.social.nativeapp;

import app.auth.ChatComposablesKt;

/**
 * Clears a flag in state$delegate, but only when selection is non-null. A null selection leaves
 * the state unchanged.
 */
public final class ClearSelectionSuspend extends W3.i implements c4.e_2 {
    public final String selection;
    public final T.Y_2 state$delegate;

    public ClearSelectionSuspend(String selection, T.Y_2 state$delegate, U3.d_2 continuation) {
        super(2, continuation);
        this.selection = selection;
        this.state$delegate = state$delegate;
    }

    @Override
    public final U3.d_2 create(Object value, U3.d_2 completion) {
        return new ClearSelectionSuspend(selection, state$delegate, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // value must be an l4.x_2, or the cast throws. Each invoke runs a new instance to
        // completion synchronously and always returns Q3.o_2.a.
        ClearSelectionSuspend continuation = (ClearSelectionSuspend) create((l4.x_2) value, (U3.d_2) completion);
        Q3.o_2 unit = Q3.o_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // D2.P5.b runs on $result before any state is touched.
        D2.P5.b($result);
        if (selection != null) {
            ChatComposablesKt.setFlag(state$delegate, false);
        }
        return Q3.o_2.a;
    }
}
