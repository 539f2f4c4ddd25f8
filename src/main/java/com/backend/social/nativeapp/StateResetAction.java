/*
 * Zero-argument action that makes one fixed change to a single MutableState, chosen by the case
 * index given at construction: clearing it to null, setting false or true, setting an empty
 * string, flipping a Boolean, writing one of two category strings, or handing it to a setter from
 * the chat components.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.auth.ChatComponentsKt;
import app.auth.ChatComposablesKt;
import java.util.Set;

public final class StateResetAction implements Function0 {
    public final int caseIndex;
    public final MutableState stateHolder;

    /**
     * Note the argument order: the state comes first and the index second, while the fields are
     * assigned in the opposite order.
     */
    public StateResetAction(MutableState state, int i) {
        this.caseIndex = i;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.stateHolder;
        // The index never changes after construction, so each instance always performs the same
        // write.
        switch (this.caseIndex) {
            case 0:
                // The state must accept null here, unlike the cases that store Boolean or String
                // values.
                mutableState.setValue(null);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                // Cases 2, 10 and the default do not write the state directly but pass it with
                // false to ChatComponentsKt.setMenuOpen, ChatComponentsKt.setSelectionOpen or
                // ChatComposablesKt.setFlagState.
                ChatComponentsKt.setMenuOpen(mutableState, false);
                return unit;
            case 3:
                mutableState.setValue("");
                return unit;
            case 4:
                // Toggle: the state must hold a non-null Boolean, and each call flips it, so false
                // becomes true and a second call makes it false again; case 24 does the same.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.valueOf(true));
                return unit;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.valueOf(true));
                return unit;
            case 10:
                ChatComponentsKt.setSelectionOpen(mutableState, false);
                return unit;
            case 11:
                mutableState.setValue(Boolean.valueOf(true));
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue("");
                return unit;
            case 14:
                mutableState.setValue("");
                return unit;
            case 15:
                mutableState.setValue("");
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.valueOf(true));
                return unit;
            case 18:
                mutableState.setValue(Boolean.valueOf(true));
                return unit;
            case 19:
                mutableState.setValue(Boolean.valueOf(true));
                return unit;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 22:
                mutableState.setValue(Boolean.valueOf(true));
                return unit;
            case 23:
                mutableState.setValue(Boolean.valueOf(true));
                return unit;
            case 24:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 25:
                mutableState.setValue(Boolean.valueOf(true));
                return unit;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                Set types = NotificationsKt.notificationTypes;
                // Cases 27 and 28 write the fixed strings "social" and "account", so they only fit
                // a state holding String values.
                mutableState.setValue("social");
                return unit;
            case 28:
                Set types2 = NotificationsKt.notificationTypes;
                mutableState.setValue("account");
                return unit;
            // Any index outside 0..28, negative ones included, falls here.
            default:
                ChatComposablesKt.setFlagState(mutableState, false);
                return unit;
        }
    }
}
