package com.backend.social.nativeapp;

/**
 * Suspend block that mirrors focused into state and clears focus when state goes from true to
 * false.
 */
public final class FocusStateEffect extends W3.i implements c4.e_2 {
    public final boolean focused;
    public final k0.g_2 focusOwner;
    public final T.Y_2 state;

    public FocusStateEffect(boolean focused, k0.g_2 focusManager, T.Y_2 state, U3.d_2 continuation) {
        super(2, continuation);
        this.focused = focused;
        this.focusOwner = focusManager;
        this.state = state;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        k0.g_2 focusManager = this.focusOwner;
        T.Y_2 mutableState = this.state;
        return new FocusStateEffect(this.focused, focusManager, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FocusStateEffect focusStateEffect = (FocusStateEffect) create((l4.x_2) obj, (U3.d_2) obj2);
        Q3.o_2 unit = Q3.o_2.a;
        focusStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        int defaultFlags = AuthStatusScreensKt.defaultFlags;
        // The previous value has to be read before the write below, or the true-to-false
        // transition can never be seen.
        boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
        boolean z = this.focused;
        // Only that transition calls focusOwner, which must then be an
        // androidx.compose.ui.focus.b_2 or the cast throws.
        if (booleanValue && !z) {
            ((androidx.compose.ui.focus.b_2) this.focusOwner).b(8, true, true);
        }
        // Written after the check so the next run compares against this run's value.
        this.state.setValue(Boolean.valueOf(z));
        return Q3.o_2.a;
    }
}
