/*
 * Plays a short tick and then opens a piece of UI, as a no-argument action. Every kind first calls
 * VibrationHelper.vibrateTick, then sets the captured state to true. Kind 0 uses setSelectionOpen,
 * kind 1 setMenuOpen, and any other kind ChatComposablesKt.setFlagState.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.NullaryFunction;
import androidx.compose.runtime.MutableState;
import app.auth.ChatComponentsKt;
import app.auth.ChatComposablesKt;

public final class VibrationAction implements NullaryFunction {
    public final int kind;
    public final VibrationHelper vibration;
    public final MutableState state;

    public VibrationAction(VibrationHelper vibrationHelper, MutableState mutableState, int i) {
        this.kind = i;
        this.vibration = vibrationHelper;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // vibrateTick returns silently when vibration is off or unavailable, so the state
                // change still happens.
                this.vibration.vibrateTick();
                ChatComponentsKt.setSelectionOpen(this.state, true);
                return Unit.INSTANCE;
            case 1:
                this.vibration.vibrateTick();
                ChatComponentsKt.setMenuOpen(this.state, true);
                return Unit.INSTANCE;
            // Kind 2 and every higher kind run the same calls.
            case 2:
                this.vibration.vibrateTick();
                ChatComposablesKt.setFlagState(this.state, true);
                return Unit.INSTANCE;
            default:
                this.vibration.vibrateTick();
                ChatComposablesKt.setFlagState(this.state, true);
                return Unit.INSTANCE;
        }
    }
}
