/*
 * Captures a message, the client, an account and six callbacks, and on invoke draws
 * ChatComposablesKt.MessageActionsMenu with them and the supplied Composer. Unlike the bubble
 * adapter, it keeps the caller's changedFlags and feeds them into the flags it passes on.
 */
package com.backend.social.nativeapp;

import app.auth.ChatComposablesKt;
import kotlin.Unit;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;

public final class ChatMessageLambda implements BinaryFunction {
    public final NativeChatMessage message;
    public final BackendClient apiClient;
    public final NativeAccount chatState;
    public final NullaryFunction onActionA;
    public final NullaryFunction onActionB;
    public final NullaryFunction onActionC;
    public final NullaryFunction onActionD;
    public final UnaryFunction onChangeA;
    public final UnaryFunction onChangeB;
    /**
     * Changed flags from the enclosing call; invoke ORs in 1 before handing them to
     * ComposerHelpers.updateChangedFlags.
     */
    public final int changedFlags;

    public ChatMessageLambda(
            NativeChatMessage message,
            BackendClient apiClient,
            NativeAccount chatState,
            NullaryFunction onActionA,
            NullaryFunction onActionB,
            NullaryFunction onActionC,
            NullaryFunction onActionD,
            UnaryFunction onChangeA,
            UnaryFunction onChangeB,
            int changedFlags) {
        this.message = message;
        this.apiClient = apiClient;
        this.chatState = chatState;
        this.onActionA = onActionA;
        this.onActionB = onActionB;
        this.onActionC = onActionC;
        this.onActionD = onActionD;
        this.onChangeA = onChangeA;
        this.onChangeB = onChangeB;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object state) {
        // The first argument must be a Composer and the second an Integer, or a ClassCastException
        // is thrown before the menu is drawn.
        Composer currentComposer = (Composer) composer;
        ((Integer) state).intValue();

        // Setting bit 0 leaves the other bits intact: changedFlags 4 becomes 5, while 5 stays 5.
        int changed = ComposerHelpers.updateChangedFlags(changedFlags | 1);
        // Four NullaryFunction actions and two UnaryFunction handlers are passed by position, so
        // their order must match MessageActionsMenu's parameters.
        ChatComposablesKt.MessageActionsMenu(
                message,
                apiClient,
                chatState,
                onActionA,
                onActionB,
                onActionC,
                onActionD,
                onChangeA,
                onChangeB,
                currentComposer,
                changed);

        return Unit.INSTANCE;
    }
}
