/*
 * Passes the captured float to one of two BubbleGameScreens composables: kind 0 calls
 * showSelfMentionText, and any other kind calls showPulse.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatModifierLambda implements Function2 {
    public final int kind;
    public final float value;

    /**
     * The middle int parameter is not stored. Kind comes from the third parameter.
     */
    public FloatModifierLambda(float f, int i, int i2) {
        this.kind = i2;
        this.value = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Both branches pass the constant 1 to X.
                int i = T.d_2.X(1);
                BubbleGameScreens.showSelfMentionText(value, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = T.d_2.X(1);
                BubbleGameScreens.showPulse(value, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
