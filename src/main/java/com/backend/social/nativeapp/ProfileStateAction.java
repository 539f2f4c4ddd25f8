/*
 * Small click handlers that set state, selected by the mode given at construction. Mode 0 copies
 * the account's username into valueState. Modes 2 to 6 close a menu or selection held in
 * valueState, then store a string key in state. Mode 1, modes 7 to 12 and any other value clear
 * valueState only when the flag read from state is false. Depending on the mode, the cleared value
 * is false, null or an empty string.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import app.functional.NullaryFunction;
import settings.SettingsScreenKt;
import app.auth.ChatComponentsKt;
import app.auth.ToggleStateKt;

public final class ProfileStateAction implements NullaryFunction {
    public final int mode;
    public final MutableState state;
    public final MutableState valueState;

    public ProfileStateAction(MutableState p1, MutableState p2, int p3) {
        this.mode = p3;
        this.state = p1;
        this.valueState = p2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
            this.valueState.setValue(((NativeAccount) this.state.getValue()).getUsername());
            break;
            case 1:
            if (!((Boolean) this.state.getValue()).booleanValue()) {
                this.valueState.setValue(Boolean.FALSE);
            }
            break;
            case 2:
            // The menu or selection is closed before the key is written. Modes 2 to 6 differ only
            // in which close call they make and which key they store.
            ChatComponentsKt.setMenuOpen(this.valueState, false);
            this.state.setValue("block");
            break;
            case 3:
            ChatComponentsKt.setMenuOpen(this.valueState, false);
            this.state.setValue("own");
            break;
            case 4:
            ChatComponentsKt.setMenuOpen(this.valueState, false);
            this.state.setValue("chat");
            break;
            case 5:
            ChatComponentsKt.setSelectionOpen(this.valueState, false);
            this.state.setValue("own");
            break;
            case 6:
            ChatComponentsKt.setSelectionOpen(this.valueState, false);
            this.state.setValue("delete");
            break;
            case 7:
            // Modes 7 to 9 read the flag through ToggleStateKt.readToggle, and mode 10 onward
            // through SettingsScreenKt.getFlag. For example, mode 9 with the toggle off sets
            // valueState to null, and with it on leaves valueState unchanged.
            if (!ToggleStateKt.readToggle(this.state)) {
                this.valueState.setValue(Boolean.FALSE);
            }
            break;
            case 8:
            if (!ToggleStateKt.readToggle(this.state)) {
                this.valueState.setValue(Boolean.FALSE);
            }
            break;
            case 9:
            if (!ToggleStateKt.readToggle(this.state)) {
                this.valueState.setValue(null);
            }
            break;
            case 10:
            if (!SettingsScreenKt.getFlag(this.state)) {
                this.valueState.setValue("");
            }
            break;
            case 11:
            if (!SettingsScreenKt.getFlag(this.state)) {
                this.valueState.setValue(null);
            }
            break;
            case 12:
            if (!SettingsScreenKt.getFlag(this.state)) {
                this.valueState.setValue("");
            }
            break;
            default:
            if (!SettingsScreenKt.getFlag(this.state)) {
                this.valueState.setValue(null);
            }
            break;
        }
        return Unit.INSTANCE;
    }
}
