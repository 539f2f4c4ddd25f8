/*
 * A no-argument callback that passes the sender of its captured NativeChatMessage to onSender and
 * returns Unit. The sender is read from the message each time invoke runs, not at construction, so
 * it reflects the value getSender returns at that moment.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SenderLambda implements Function0 {
    public final int mode;
    public final Function1 onSender;
    public final NativeChatMessage message;

    public SenderLambda(Function1 onSender, NativeChatMessage message, int mode) {
        this.mode = mode;
        this.onSender = onSender;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                String username = this.message.getSender();
                this.onSender.invoke(username);
                return Unit.INSTANCE;
            }
            default: {
                String username = this.message.getSender();
                this.onSender.invoke(username);
                return Unit.INSTANCE;
            }
        }
    }
}
