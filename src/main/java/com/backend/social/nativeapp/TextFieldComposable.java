/*
 * Holds every argument of GifReactionUi.MessageInput, including a label, hint, value callback,
 * three no-argument callbacks, Modifier, Function2 and two int masks. When invoked with a
 * Composer, it makes that call with them in the same order. The changed mask gets 1 ORed in before
 * updateChangedFlags, and the defaults mask is forwarded unchanged.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements BinaryFunction {
    public final int $$changed;
    public final int $$default;
    public final String $hint;
    public final String $label;
    public final NullaryFunction $onCancel;
    /**
     * Passed fourth, ahead of $onCancel and $onFocus. Reordering the constructor arguments would
     * swap these callbacks silently, since all three share one type.
     */
    public final NullaryFunction $onDone;
    public final NullaryFunction $onFocus;
    public final UnaryFunction $onValueChange;
    public final Modifier $paddingModifier;
    /**
     * A Function2 passed in the eighth position of MessageInput.
     */
    public final Function2 $shape;

    public TextFieldComposable(String str, String str2, UnaryFunction unaryFunction, NullaryFunction nullaryFunction, NullaryFunction nullaryFunction2, NullaryFunction nullaryFunction3, Modifier modifier, Function2 shape, int i, int i2) {
        this.$label = str;
        this.$hint = str2;
        this.$onValueChange = unaryFunction;
        this.$onDone = nullaryFunction;
        this.$onCancel = nullaryFunction2;
        this.$onFocus = nullaryFunction3;
        this.$paddingModifier = modifier;
        this.$shape = shape;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a stored 0 is sent as 1.
        int changedFlags = ComposerHelpers.updateChangedFlags(this.$$changed | 1);
        Function2 shape = this.$shape;
        int i = this.$$default;
        GifReactionUi.MessageInput(this.$label, this.$hint, this.$onValueChange, this.$onDone, this.$onCancel, this.$onFocus, this.$paddingModifier, shape, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
