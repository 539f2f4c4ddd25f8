package com.backend.social.nativeapp;

import app.auth.ChatComponentsKt;

/**
 * Callback with two arguments that passes the captured values to ChatComponentsKt.MessageOptions,
 * with the composer inserted after supportingText.
 */
public final class SettingsTextFieldContent implements c4.e_2 {
    public final String title;
    public final boolean enabled;
    public final String hint;
    public final boolean singleLine;
    public final c4.a_2 onValueChange;
    public final c4.a_2 onDone;
    public final c4.a_2 onFocus;
    public final c4.a_2 onClear;
    public final c4.a_2 onPaste;
    public final c4.a_2 onImeAction;
    public final String label;
    public final c4.a_2 trailingIcon;
    public final c4.c_2 visualTransformation;
    public final c4.a_2 supportingText;
    public final int minLines;
    public final int maxLines;

    /**
     * Takes 16 values in field order. The last two are the ints minLines and maxLines.
     */
    public SettingsTextFieldContent(String str, boolean z, String str2, boolean z2, c4.a_2 nullaryFunction, c4.a_2 nullaryFunction2, c4.a_2 nullaryFunction3, c4.a_2 nullaryFunction4, c4.a_2 nullaryFunction5, c4.a_2 nullaryFunction6, String str3, c4.a_2 nullaryFunction7, c4.c_2 unaryFunction, c4.a_2 nullaryFunction8, int i, int i2) {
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
        T.m_2 composer = (T.m_2) obj;
        ((Integer) obj2).getClass();
        // minLines is not used as a line count here. With bit 0 forced on, it becomes the flags
        // source: 6 gives 7, and 7 stays 7. maxLines is passed as MessageOptions' final argument,
        // so keep both positions when editing.
        int changedFlags = T.d_2.X(this.minLines | 1);
        c4.a_2 nullaryFunction = this.supportingText;
        int i = this.maxLines;
        ChatComponentsKt.MessageOptions(this.title, this.enabled, this.hint, this.singleLine, this.onValueChange, this.onDone, this.onFocus, this.onClear, this.onPaste, this.onImeAction, this.label, this.trailingIcon, this.visualTransformation, nullaryFunction, composer, changedFlags, i);
        return Q3.o_2.a;
    }
}
