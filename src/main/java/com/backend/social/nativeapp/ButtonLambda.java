/*
 * Calls InviteComponents.Badge with the flags, weight, Modifier and default flags captured at
 * construction, as a two-argument composable callback that takes a Composer and an Integer.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final int flags;
    public final float weight;
    public final Modifier style;
    public final int changed;
    public final int defaultFlags;

    public ButtonLambda(int flags, float weight, Modifier style, int changed, int defaultFlags) {
        this.flags = flags;
        this.weight = weight;
        this.style = style;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer, because the cast and the getClass call
        // would otherwise throw. Its value plays no part in the call.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORing with 1 sets the lowest bit of the stored value before it goes to T.d_2.X; for
        // example, a stored 6 is passed in as 7.
        int changed = T.d_2.X(this.changed | 1);
        Modifier style = this.style;
        int defaultFlags = this.defaultFlags;
        InviteComponents.Badge(this.flags, this.weight, style, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
