/*
 * Reports a private message's sender as a no-argument action, passing getSender() to the callback.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;

public final class SenderClickAction implements NullaryFunction {
    public final int kind;
    public final UnaryFunction onSenderClick;
    public final NativePrivateMessage message;

    public SenderClickAction(UnaryFunction unaryFunction, NativePrivateMessage nativePrivateMessage, int i) {
        this.kind = i;
        this.onSenderClick = unaryFunction;
        this.message = nativePrivateMessage;
    }

    @Override
    public final Object invoke() {
        // Both kinds make the same call.
        switch (this.kind) {
            case 0:
                // The sender is read when the action runs, not when it is built.
                this.onSenderClick.invoke(this.message.getSender());
                return Unit.INSTANCE;
            default:
                this.onSenderClick.invoke(this.message.getSender());
                return Unit.INSTANCE;
        }
    }
}
