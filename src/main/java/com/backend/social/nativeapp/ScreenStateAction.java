/*
 * Zero-argument action that updates three MutableState values in one of eight ways, chosen by
 * variant. Variants 0 to 3 pass all three states to AuthComponentsKt.resetFields with a mode
 * string. Variants 4 to 7 set the states directly.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.auth.AuthComponentsKt;
import app.auth.ChatComponentsKt;
import kotlin.jvm.functions.Function0;

public final class ScreenStateAction implements Function0 {
    public final int variant;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState tertiaryState;

    public ScreenStateAction(MutableState primaryState, MutableState secondaryState, MutableState tertiaryState, int variant) {
        this.variant = variant;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 behave the same; both reset with "login".
                AuthComponentsKt.resetFields(this.primaryState, this.secondaryState, this.tertiaryState, "login");
                return Unit.INSTANCE;
            case 1:
                AuthComponentsKt.resetFields(this.primaryState, this.secondaryState, this.tertiaryState, "login");
                return Unit.INSTANCE;
            case 2:
                AuthComponentsKt.resetFields(this.primaryState, this.secondaryState, this.tertiaryState, "register");
                return Unit.INSTANCE;
            case 3:
                AuthComponentsKt.resetFields(this.primaryState, this.secondaryState, this.tertiaryState, "forgot");
                return Unit.INSTANCE;
            case 4:
                MutableState state = this.primaryState;
                // Variant 4 clears the first state, sets the second to "Private" and sets the
                // third to true.
                state.setValue(null);
                this.secondaryState.setValue("Private");
                this.tertiaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                // Variant 5 closes the selection held in the third state, then clears the first
                // state and sets the second to "invite".
                ChatComponentsKt.setSelectionOpen(this.tertiaryState, false);
                this.primaryState.setValue("");
                this.secondaryState.setValue("invite");
                return Unit.INSTANCE;
            case 6:
                // Variant 6 sets the third and first states to false and the second to "leave".
                this.tertiaryState.setValue(Boolean.FALSE);
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue("leave");
                return Unit.INSTANCE;
            default:
                MutableState state2 = this.primaryState;
                // MessageContentComposable uses this default branch as variant 7. If the first
                // state holds a message, it clears it and empties the second state; otherwise it
                // clears only the third state.
                if (((NativePrivateMessage) state2.getValue()) != null) {
                    state2.setValue(null);
                    this.secondaryState.setValue("");
                } else {
                    this.tertiaryState.setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
