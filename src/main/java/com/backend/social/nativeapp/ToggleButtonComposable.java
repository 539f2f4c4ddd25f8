/*
 * Re-runs ChatComponentsKt.SearchField as a two-argument callback. It passes the captured String,
 * UnaryFunction, two booleans and NullaryFunction in constructor order, with a fixed flags value.
 */
package com.backend.social.nativeapp;

import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;
import app.auth.ChatComponentsKt;

public final class ToggleButtonComposable implements BinaryFunction {
    public final String $label;
    public final UnaryFunction $onCheckedChange;
    /**
     * Passed third. SearchField receives this and $checked in the order they were given to the
     * constructor.
     */
    public final boolean $enabled;
    public final boolean $checked;
    public final NullaryFunction $onClick;

    public ToggleButtonComposable(String str, UnaryFunction unaryFunction, boolean z, boolean z2, NullaryFunction nullaryFunction, int i) {
        this.$label = str;
        this.$onCheckedChange = unaryFunction;
        this.$enabled = z;
        this.$checked = z2;
        this.$onClick = nullaryFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The mask is always 1, regardless of any value given at construction.
        int changedFlags = ComposerHelpers.updateChangedFlags(1);
        ChatComponentsKt.SearchField(this.$label, this.$onCheckedChange, this.$enabled, this.$checked, this.$onClick, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
