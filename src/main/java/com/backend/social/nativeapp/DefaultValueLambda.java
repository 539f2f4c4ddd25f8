/*
 * Supplies initial values by kind, for use where a no-argument factory is expected. Most kinds
 * return T.d_2.L applied to a fixed starting value (an empty string, FALSE, null, or a fixed word)
 * and T.S_2.j. Kinds 14 to 20 return the result of a NativeGroupChatUiKt builder. Kind 11 returns
 * Unit.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueLambda implements Function0 {
    /**
     * Not range-checked, so each caller must pass the kind whose starting value it needs.
     */
    public final int kind;

    public DefaultValueLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // For example, kind 3 starts from "login", kind 13 from "all" and kind 22 from "overview".
        // Kinds 24, 25, 26 and 28 start from null.
        switch (this.kind) {
            case 0:
                return T.d_2.L("", T.S_2.j);
            case 1:
                return T.d_2.L(Boolean.FALSE, T.S_2.j);
            case 2:
                return T.d_2.L(Boolean.FALSE, T.S_2.j);
            case 3:
                return T.d_2.L("login", T.S_2.j);
            case 4:
                return T.d_2.L("", T.S_2.j);
            case 5:
                return T.d_2.L("", T.S_2.j);
            case 6:
                return T.d_2.L("", T.S_2.j);
            case 7:
                return T.d_2.L("", T.S_2.j);
            case 8:
                return T.d_2.L("", T.S_2.j);
            case 9:
                return T.d_2.L("", T.S_2.j);
            case 10:
                return T.d_2.L(Boolean.FALSE, T.S_2.j);
            case 11:
                // Kind 11 builds nothing and returns Unit.INSTANCE.
                return Unit.INSTANCE;
            case 12:
                return T.d_2.L("", T.S_2.j);
            case 13:
                return T.d_2.L("all", T.S_2.j);
            case 14:
                // For kinds 14 to 20, the value comes entirely from the named builder, and no
                // T.d_2.L call is made here.
                return NativeGroupChatUiKt.createGroupsState();
            case 15:
                return NativeGroupChatUiKt.createMembersState();
            case 16:
                return NativeGroupChatUiKt.createInviteState();
            case 17:
                return NativeGroupChatUiKt.createDraftState();
            case 18:
                return NativeGroupChatUiKt.createPinnedState();
            case 19:
                return NativeGroupChatUiKt.createUnreadState();
            case 20:
                return NativeGroupChatUiKt.createExpandedState();
            case 21:
                return T.d_2.L(Boolean.FALSE, T.S_2.j);
            case 22:
                return T.d_2.L("overview", T.S_2.j);
            case 23:
                return T.d_2.L(Boolean.FALSE, T.S_2.j);
            case 24:
                return T.d_2.L(null, T.S_2.j);
            case 25:
                return T.d_2.L(null, T.S_2.j);
            case 26:
                return T.d_2.L(null, T.S_2.j);
            case 27:
                return T.d_2.L(Boolean.FALSE, T.S_2.j);
            case 28:
                return T.d_2.L(null, T.S_2.j);
            // Kinds above 28 and negative kinds have a side effect: they clear
            // the pending shared text and return Unit.INSTANCE instead of a new value.
            default:
                // IncomingShareHandler.INSTANCE is a single shared object, so this write is seen
                // by every reader of the pending shared text, not just the caller.
                IncomingShareHandler.INSTANCE.getPendingSharedText().setValue(null);
                return Unit.INSTANCE;
        }
    }
}
