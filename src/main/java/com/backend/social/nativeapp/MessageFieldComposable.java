/*
 * Holds every argument of AuthComponentsKt.AuthInputField, including two int masks. When invoked
 * with a Composer, it makes that call with the same values in the same order. The changed mask is
 * adjusted before the call and the default mask is forwarded as is.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;
import androidx.compose.ui.graphics.Shape;
import app.auth.AuthComponentsKt;

public final class MessageFieldComposable implements BinaryFunction {
    public final int $$changed;
    public final int $$default;
    public final int $maxLines;
    public final boolean $singleLine;
    /**
     * A Shape, passed in the Shape position of AuthInputField.
     */
    public final Shape $textColor;
    /**
     * A String, passed as the fourth argument.
     */
    public final String $textStyle;
    /**
     * A NullaryFunction passed as the seventh argument.
     */
    public final NullaryFunction $trailingIcon;
    public final UnaryFunction $value;
    public final String $label;
    public final String $placeholder;

    public MessageFieldComposable(String str, UnaryFunction unaryFunction, String str2, String str3, int i, boolean z, NullaryFunction nullaryFunction, Shape shape, int i2, int i3) {
        this.$label = str;
        this.$value = unaryFunction;
        this.$placeholder = str2;
        this.$textStyle = str3;
        this.$maxLines = i;
        this.$singleLine = z;
        this.$trailingIcon = nullaryFunction;
        this.$textColor = shape;
        // Changed-flags mask given at construction, combined with 1 in invoke.
        this.$$changed = i2;
        // Defaults mask, forwarded unchanged as the final argument.
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs 1 into the stored mask before updating it. For example, a stored 6 becomes 7, and a
        // stored 7 stays 7.
        int changedFlags = ComposerHelpers.updateChangedFlags(this.$$changed | 1);
        Shape shape = this.$textColor;
        int i = this.$$default;
        AuthComponentsKt.AuthInputField(this.$label, this.$value, this.$placeholder, this.$textStyle, this.$maxLines, this.$singleLine, this.$trailingIcon, shape, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
