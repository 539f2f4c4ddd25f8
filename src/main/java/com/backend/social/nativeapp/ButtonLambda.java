package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback that forwards its captured arguments to InviteComponents.Badge.
 */
public final class ButtonLambda implements Function2 {
    public final int flags;
    public final float weight;
    public final f0.q_2 style;
    public final int changed;
    public final int defaultFlags;

    public ButtonLambda(int flags, float weight, f0.q_2 style, int changed, int defaultFlags) {
        this.flags = flags;
        this.weight = weight;
        this.style = style;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        T.m_2 composer = (T.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 is OR-ed into the captured mask before passing it on, e.g. 4 becomes 5.
        int changed = T.d_2.X(this.changed | 1);
        f0.q_2 style = this.style;
        int defaultFlags = this.defaultFlags;
        InviteComponents.Badge(this.flags, this.weight, style, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
