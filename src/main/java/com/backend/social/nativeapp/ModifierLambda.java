/*
 * Replays a small composable button as a two-argument callback. The same click callback and
 * Modifier serve both variants. Kind 0 renders GifReactionUi.CloseButton and any other kind
 * VoiceMessageUi.cancelButton. Both receive a fixed flags value.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;

public final class ModifierLambda implements BinaryFunction {
    /**
     * Taken from the constructor's last argument, not the third.
     */
    public final int kind;
    public final NullaryFunction $onClick;
    public final Modifier $modifier;

    /**
     * Argument order is callback, modifier, an int, then kind.
     */
    public ModifierLambda(NullaryFunction nullaryFunction, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.$onClick = nullaryFunction;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any value other than 0, not just 1, selects the cancel button.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = ComposerHelpers.updateChangedFlags(1);
                GifReactionUi.CloseButton(this.$onClick, this.$modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = ComposerHelpers.updateChangedFlags(1);
                VoiceMessageUi.cancelButton(this.$onClick, this.$modifier, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
