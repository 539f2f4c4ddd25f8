/*
 * Renders one of two composables with the captured callback. Mode 0 draws
 * CommonComponentsKt.ReactionPicker and any other mode draws ChatComponentsKt.OnboardingScreen.
 * The first invoke argument must be the Composer and the second is ignored.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.UnaryFunction;
import app.auth.ChatComponentsKt;
import ui.CommonComponentsKt;

public final class NativeStepHandler implements BinaryFunction {
    public final int mode;
    public final UnaryFunction action;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit;
        switch (this.mode) {
            case 0:
            // Both branches pass the same constant 1 through T.d_2.X as the changed flags.
            int changedFlags = T.d_2.X(1);
            CommonComponentsKt.ReactionPicker(this.action, (Composer) p1, changedFlags);
            unit = Unit.INSTANCE;
            break;
            default:
            int changedFlags2 = T.d_2.X(1);
            Composer composer = (Composer) p1;
            ChatComponentsKt.OnboardingScreen(this.action, composer, changedFlags2);
            unit = Unit.INSTANCE;
            break;
        }
        return unit;
    }

    public NativeStepHandler(int p1, int p2, UnaryFunction p3) {
        this.mode = p2;
        this.action = p3;
    }
}
