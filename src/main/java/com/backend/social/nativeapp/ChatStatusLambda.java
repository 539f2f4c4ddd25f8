/*
 * Holds the arguments of the chat top bar and, when invoked with a Composer and an Integer, calls
 * ChatScreensKt.chatTopBar with them, the composer and flags built from the constant 1. Its six
 * click callbacks are all NullaryFunction, so only their position tells them apart.
 */
package com.backend.social.nativeapp;

import app.auth.ChatScreensKt;
import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;

public final class ChatStatusLambda implements BinaryFunction {
    public final String title;
    /**
     * Holds a NativeAccount, passed to chatTopBar right after the title.
     */
    public final NativeAccount apiClient;
    public final boolean isVisible;
    public final int count;
    public final NullaryFunction onClickA;
    public final NullaryFunction onClickB;
    public final NullaryFunction onClickC;
    public final NullaryFunction onClickD;
    public final NullaryFunction onClickE;
    public final NullaryFunction onClickF;

    public ChatStatusLambda(
            String title,
            NativeAccount apiClient,
            boolean isVisible,
            int count,
            NullaryFunction onClickA,
            NullaryFunction onClickB,
            NullaryFunction onClickC,
            NullaryFunction onClickD,
            NullaryFunction onClickE,
            NullaryFunction onClickF,
            int arg) {
        this.title = title;
        this.apiClient = apiClient;
        this.isVisible = isVisible;
        this.count = count;
        this.onClickA = onClickA;
        this.onClickB = onClickB;
        this.onClickC = onClickC;
        this.onClickD = onClickD;
        this.onClickE = onClickE;
        this.onClickF = onClickF;
    }

    @Override
    public Object invoke(Object composer, Object state) {
        // A non-Composer first argument or a non-Integer second argument throws ClassCastException
        // before anything is drawn.
        Composer currentComposer = (Composer) composer;
        ((Integer) state).intValue();

        // The flags come only from the constant 1, not from the Integer argument or any stored
        // value.
        int changed = ComposerHelpers.updateChangedFlags(1);
        ChatScreensKt.chatTopBar(
                title,
                apiClient,
                isVisible,
                count,
                onClickA,
                onClickB,
                onClickC,
                onClickD,
                onClickE,
                onClickF,
                currentComposer,
                changed);

        return Unit.INSTANCE;
    }
}
