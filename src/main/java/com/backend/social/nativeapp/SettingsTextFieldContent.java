/*
 * Compose content lambda that passes its captured strings, booleans, nine callbacks and two ints
 * on to ChatComponentsKt.MessageOptions with the composer it is invoked with.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.auth.ChatComponentsKt;
import androidx.compose.runtime.Composer;

public final class SettingsTextFieldContent implements Function2 {
    public final String title;
    public final boolean enabled;
    public final String hint;
    public final boolean singleLine;
    public final Function0 onValueChange;
    public final Function0 onDone;
    public final Function0 onFocus;
    public final Function0 onClear;
    public final Function0 onPaste;
    public final Function0 onImeAction;
    public final String label;
    public final Function0 trailingIcon;
    public final Function1 visualTransformation;
    public final Function0 supportingText;
    public final int minLines;
    public final int maxLines;

    /**
     * Parameters map in order: the first six Function0 values become onValueChange through
     * onImeAction, then come label, trailingIcon, visualTransformation and supportingText; i is
     * stored as minLines and i2 as maxLines.
     */
    public SettingsTextFieldContent(String str, boolean z, String str2, boolean z2, Function0 nullaryFunction, Function0 nullaryFunction2, Function0 nullaryFunction3, Function0 nullaryFunction4, Function0 nullaryFunction5, Function0 nullaryFunction6, String str3, Function0 nullaryFunction7, Function1 unaryFunction, Function0 nullaryFunction8, int i, int i2) {
        this.title = str;
        this.enabled = z;
        this.hint = str2;
        this.singleLine = z2;
        this.onValueChange = nullaryFunction;
        this.onDone = nullaryFunction2;
        this.onFocus = nullaryFunction3;
        this.onClear = nullaryFunction4;
        this.onPaste = nullaryFunction5;
        this.onImeAction = nullaryFunction6;
        this.label = str3;
        this.trailingIcon = nullaryFunction7;
        this.visualTransformation = unaryFunction;
        this.supportingText = nullaryFunction8;
        this.minLines = i;
        this.maxLines = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The value stored as minLines, OR-ed with 1, goes through T.d_2.X and becomes the
        // composer change argument, so 4 becomes 5 and 3 stays 3; the incoming Integer is only
        // null-checked.
        int changedFlags = T.d_2.X(this.minLines | 1);
        Function0 nullaryFunction = this.supportingText;
        int i = this.maxLines;
        // maxLines is passed after the composer and change flags as the last argument, not next to
        // the other field values.
        ChatComponentsKt.MessageOptions(this.title, this.enabled, this.hint, this.singleLine, this.onValueChange, this.onDone, this.onFocus, this.onClear, this.onPaste, this.onImeAction, this.label, this.trailingIcon, this.visualTransformation, nullaryFunction, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
