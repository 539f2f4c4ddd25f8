/*
 * Supplies an initial Compose state for one account field, chosen by index: 0 is bio, 1 is display
 * name, 2 is status, and any other value is the show-profile-details setting.
 */
package com.backend.social.nativeapp;

import app.functional.NullaryFunction;
import app.runtime.ComposerHelpers;
import app.runtime.EmptySlot;

public final class StateSelector implements NullaryFunction {
    public final int index;
    public final NativeAccount holder;

    public StateSelector(NativeAccount holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Each branch reads the account when invoke runs, not when the selector is built,
                // and wraps the value with the EmptySlot.neverEqual policy.
                return ComposerHelpers.createState(this.holder.getBio(), EmptySlot.neverEqual);
            case 1:
                return ComposerHelpers.createState(this.holder.getDisplayName(), EmptySlot.neverEqual);
            case 2:
                return ComposerHelpers.createState(this.holder.getStatus(), EmptySlot.neverEqual);
            default:
                return ComposerHelpers.createState(this.holder.getShowProfileDetails(), EmptySlot.neverEqual);
        }
    }
}
