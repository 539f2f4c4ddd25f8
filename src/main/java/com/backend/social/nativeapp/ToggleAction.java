/*
 * Zero-argument action that pairs a Function0 with a MutableState and runs them in an order set by
 * variant.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.auth.ChatComponentsKt;
import app.auth.ChatComposablesKt;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final Function0 action;
    public final MutableState state;

    public ToggleAction(Function0 action, MutableState state, int variant) {
        this.variant = variant;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 to 2 close the menu through setMenuOpen before the action runs;
                // variant 3 does the same through setSelectionOpen.
                ChatComponentsKt.setMenuOpen(this.state, false);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                ChatComponentsKt.setMenuOpen(this.state, false);
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                ChatComponentsKt.setMenuOpen(this.state, false);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                ChatComponentsKt.setSelectionOpen(this.state, false);
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                Function0 action = this.action;
                // Variants 4 and 5 run the action first and clear the flag state afterwards, so an
                // exception from the action leaves the flag untouched.
                action.invoke();
                ChatComposablesKt.setFlagState(this.state, false);
                return Unit.INSTANCE;
            case 5:
                Function0 action2 = this.action;
                action2.invoke();
                ChatComposablesKt.setFlagState(this.state, false);
                return Unit.INSTANCE;
            default:
                // Any other variant runs the action only when readToggle returns false and never
                // changes the state itself.
                if (!ChatComposablesKt.readToggle(this.state)) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
