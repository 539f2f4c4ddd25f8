/*
 * Gathers many small handlers that each act on one captured MutableState, with kind choosing the
 * action. The actions are: delegating to a NativeGroupChatUiKt helper, clearing the state to null,
 * writing TRUE or FALSE directly or through AuthComponentsKt.assignBoolean, toggling a Boolean,
 * and storing a group filter string.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.auth.AuthComponentsKt;
import java.util.List;
import androidx.compose.runtime.MutableState;

/**
 * Each kind performs one fixed action on the single captured state. Kinds 0 to 2 and 14 to 18
 * return what their helper returns. All other kinds return Unit.INSTANCE.
 */
public final class StateResetLambda implements app.functional.NullaryFunction {
    public final int kind;
    public final MutableState state;

    /**
     * kind is the second parameter. Any int is accepted, and values above 28 or below 0 take the
     * default branch, which clears the state to null.
     */
    public StateResetLambda(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Shared return value for every branch that has no helper result.
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                // The helper receives the state, and what it writes is decided inside
                // NativeGroupChatUiKt.
                return NativeGroupChatUiKt.clearReplyTarget(state);
            case 1:
                return NativeGroupChatUiKt.enterCreatingMode(state);
            case 2:
                return NativeGroupChatUiKt.exitCreatingMode(state);
            case 3: {
                state.setValue(null);
                return unit;
            }
            case 4: {
                state.setValue(null);
                return unit;
            }
            case 5:
                // assignBoolean receives the state and a flag: kinds 5 and 8 pass false, and kinds
                // 6 and 7 pass true.
                AuthComponentsKt.assignBoolean(state, false);
                return unit;
            case 6:
                AuthComponentsKt.assignBoolean(state, true);
                return unit;
            case 7:
                AuthComponentsKt.assignBoolean(state, true);
                return unit;
            case 8:
                AuthComponentsKt.assignBoolean(state, false);
                return unit;
            case 9:
                // Reads the current value, unboxes it and stores the negation; for example, TRUE
                // becomes FALSE. Unboxing throws NullPointerException if the state holds null, so
                // this kind needs a state that already holds a Boolean.
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 10: {
                List options = GroupFilters.options;
                // Kinds 10, 11 and 12 store the filter keys "all", "favorites" and "recent", and
                // kind 13 stores an empty string.
                state.setValue("all");
                return unit;
            }
            case 11: {
                List options = GroupFilters.options;
                state.setValue("favorites");
                return unit;
            }
            case 12: {
                List options = GroupFilters.options;
                state.setValue("recent");
                return unit;
            }
            case 13: {
                List options = GroupFilters.options;
                state.setValue("");
                return unit;
            }
            case 14:
                return NativeGroupChatUiKt.setTrue(state);
            case 15:
                return NativeGroupChatUiKt.setFalse(state);
            case 16:
                return NativeGroupChatUiKt.openSearch(state);
            case 17:
                return NativeGroupChatUiKt.openReactionPicker(state);
            case 18:
                return NativeGroupChatUiKt.hideActionMenu(state);
            case 19:
                // Kinds 19 to 22 and 26 write FALSE, kinds 24, 25 and 27 write TRUE, and kinds 23
                // and 28 write null, as do kinds 3 and 4.
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                state.setValue(null);
                return unit;
            case 24:
                state.setValue(Boolean.TRUE);
                return unit;
            case 25:
                state.setValue(Boolean.TRUE);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(Boolean.TRUE);
                return unit;
            case 28:
                state.setValue(null);
                return unit;
            default:
                state.setValue(null);
                return unit;
        }
    }
}
