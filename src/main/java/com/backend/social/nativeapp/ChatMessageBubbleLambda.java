/*
 * Binds the arguments of one chat message bubble into a two-argument function that Compose can
 * call later. invoke takes a Composer and an Integer, then passes every captured value in fixed
 * order to ChatComposablesKt.ChatMessageBubble along with that composer. The fields are final and
 * set once in the constructor, so each call draws the bubble from the same message, client, states
 * and callbacks.
 */
package com.backend.social.nativeapp;

import app.auth.ChatComposablesKt;
import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;

public final class ChatMessageBubbleLambda implements BinaryFunction {
    public final NativeChatMessage message;
    public final BackendClient apiClient;
    public final NativeAccount chatState;
    public final NativeMessageRun menuState;
    public final boolean isOwnMessage;
    public final boolean isSelected;
    public final UnaryFunction callbackA;
    public final NullaryFunction callbackB;
    public final NullaryFunction callbackC;
    public final NullaryFunction callbackD;
    public final UnaryFunction callbackE;
    public final UnaryFunction callbackF;

    public ChatMessageBubbleLambda(
            NativeChatMessage message,
            BackendClient apiClient,
            NativeAccount chatState,
            NativeMessageRun menuState,
            boolean isOwnMessage,
            boolean isSelected,
            UnaryFunction callbackA,
            NullaryFunction callbackB,
            NullaryFunction callbackC,
            NullaryFunction callbackD,
            UnaryFunction callbackE,
            UnaryFunction callbackF,
            int arg) {
        this.message = message;
        this.apiClient = apiClient;
        this.chatState = chatState;
        this.menuState = menuState;
        this.isOwnMessage = isOwnMessage;
        this.isSelected = isSelected;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.callbackD = callbackD;
        this.callbackE = callbackE;
        this.callbackF = callbackF;
    }

    @Override
    public Object invoke(Object composer, Object state) {
        // The first argument must be a Composer and the second an Integer; the second is only
        // unboxed, so any other type throws ClassCastException before the bubble is drawn.
        Composer currentComposer = (Composer) composer;
        ((Integer) state).intValue();

        // The flags always start from the constant 1 rather than from the Integer argument, so
        // every call passes the same value.
        int changed = ComposerHelpers.updateChangedFlags(1);
        // The callbacks are passed by position, and several share a type, so swapping two of them
        // still compiles but wires the wrong handler.
        ChatComposablesKt.ChatMessageBubble(
                message,
                apiClient,
                chatState,
                menuState,
                isOwnMessage,
                isSelected,
                callbackA,
                callbackB,
                callbackC,
                callbackD,
                callbackE,
                callbackF,
                currentComposer,
                changed,
                0);
        return Unit.INSTANCE;
    }
}
