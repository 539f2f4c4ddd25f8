/*
 * Replays a labeled option row as a two-argument callback. Kind 0 renders
 * GifReactionUi.CategoryChip and any other kind SettingsScreens.toggleRow. Both receive the same
 * label, boolean and callback. The stored flags, with 1 ORed in, feed updateChangedFlags for
 * either call.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;
import app.chat.SettingsScreens;

public final class OptionComposable implements BinaryFunction {
    public final int kind;
    public final String label;
    public final boolean flag;
    /**
     * A NullaryFunction for kind 0, a UnaryFunction otherwise. invoke casts it to match kind.
     */
    public final Object callback;
    /**
     * Changed-flags mask from the constructor. For example, 4 is sent as 5 after the OR with 1.
     */
    public final int flags;

    /**
     * The last argument is kind and the one before it is the flags mask, so swapping them changes
     * which composable runs.
     */
    public OptionComposable(String str, boolean z, Object any, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.flag = z;
        this.callback = any;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = ComposerHelpers.updateChangedFlags(this.flags | 1);
                GifReactionUi.CategoryChip(this.label, this.flag, (NullaryFunction) this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = ComposerHelpers.updateChangedFlags(this.flags | 1);
                SettingsScreens.toggleRow(this.label, this.flag, (UnaryFunction) this.callback, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
