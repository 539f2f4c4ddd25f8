/*
 * Zero-argument action that forwards a flag, a FocusManager, a Function2, two Function3 handlers
 * and eight MutableState values to AuthComponentsKt.submitAuthForm. All arguments are fixed at
 * construction and passed in declaration order, so each invocation hands over the same objects.
 */
package com.backend.social.nativeapp;

import androidx.compose.ui.focus.FocusManager;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.auth.AuthComponentsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenStateAction2 implements Function0 {
    /**
     * Stored but without effect on the outcome, since all three switch branches make the identical
     * call.
     */
    public final int variant;
    public final boolean flag;
    public final FocusManager handle;
    public final Function2 callback;
    public final Function3 firstHandler;
    public final Function3 secondHandler;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;

    /**
     * Argument order matters: all eight states share the MutableState type, so a swapped pair
     * still compiles but passes the wrong state to the form submission.
     */
    public ScreenStateAction2(boolean flag, FocusManager handle, Function2 callback, Function3 firstHandler, Function3 secondHandler,
            MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState,
            MutableState fifthState, MutableState sixthState, MutableState seventhState, MutableState eighthState, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.handle = handle;
        this.callback = callback;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The call's result is not used; the action always yields Unit.
                AuthComponentsKt.submitAuthForm(this.flag, this.handle, this.callback, this.firstHandler, this.secondHandler, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState);
                return Unit.INSTANCE;
            case 1:
                AuthComponentsKt.submitAuthForm(this.flag, this.handle, this.callback, this.firstHandler, this.secondHandler, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState);
                return Unit.INSTANCE;
            default:
                AuthComponentsKt.submitAuthForm(this.flag, this.handle, this.callback, this.firstHandler, this.secondHandler, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState);
                return Unit.INSTANCE;
        }
    }
}
