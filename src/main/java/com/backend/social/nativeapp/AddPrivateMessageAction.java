package com.backend.social.nativeapp;

/**
 * Suspend block that records one received private message in messages.
 */
public final class AddPrivateMessageAction extends W3.i implements c4.e_2 {
    public final TypingState conversationStore;
    public final NativePrivateMessage message;
    public final d0.s_2 messages;

    public AddPrivateMessageAction(TypingState typingState, NativePrivateMessage nativePrivateMessage, d0.s_2 list, U3.d_2 continuation) {
        super(2, continuation);
        this.conversationStore = typingState;
        this.message = nativePrivateMessage;
        this.messages = list;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        NativePrivateMessage nativePrivateMessage = this.message;
        d0.s_2 list = this.messages;
        return new AddPrivateMessageAction(this.conversationStore, nativePrivateMessage, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs the body at once and always returns unit, whatever invokeSuspend returns.
        AddPrivateMessageAction addPrivateMessageAction = (AddPrivateMessageAction) create((l4.x_2) obj, (U3.d_2) obj2);
        Q3.o_2 unit = Q3.o_2.a;
        addPrivateMessageAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        TypingState typingState = this.conversationStore;
        NativePrivateMessage nativePrivateMessage = this.message;
        // The sender's typing entry is cleared before the message is appended. Both steps run in
        // one resumption, with no suspension point between them.
        typingState.clearTyping(nativePrivateMessage.getSender());
        messages.add(nativePrivateMessage);
        return Q3.o_2.a;
    }
}
