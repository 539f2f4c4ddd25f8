package com.backend.social.nativeapp;

/**
 * Click handler passing the message's sender to onSender; both modes behave identically.
 */
public final class SenderLambda implements c4.a_2 {
    public final int mode;
    public final c4.c_2 onSender;
    public final NativeChatMessage message;

    public SenderLambda(c4.c_2 onSender, NativeChatMessage message, int mode) {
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
                return Q3.o_2.a;
            }
            default: {
                String username = this.message.getSender();
                this.onSender.invoke(username);
                return Q3.o_2.a;
            }
        }
    }
}
