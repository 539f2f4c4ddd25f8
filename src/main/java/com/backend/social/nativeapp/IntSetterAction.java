/*
 * Zero-argument action that delivers a fixed int, boxed as Integer, either to a Function1 (variant
 * 0) or into a MutableState (variant 1).
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntSetterAction implements Function0 {
    public final int variant;
    public final int value;
    public final Object target;

    public IntSetterAction(Function1 function, int value) {
        this.variant = 0;
        this.target = function;
        this.value = value;
    }

    public IntSetterAction(MutableState state, int value) {
        this.variant = 1;
        this.value = value;
        this.target = state;
    }

    @Override
    public final Object invoke() {
        // The value is boxed once before the branch, so either branch receives the same Integer.
        Object boxed = Integer.valueOf(this.value);
        switch (this.variant) {
            case 0:
                ((Function1) this.target).invoke(boxed);
                return Unit.INSTANCE;
            default:
                ((MutableState) this.target).setValue(boxed);
                return Unit.INSTANCE;
        }
    }
}
