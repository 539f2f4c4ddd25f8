package com.backend.social.nativeapp;

/**
 * Suspend block that makes a single call on messages with a MessageMatcher built from text and
 * mode 1.
 */
public final class PostResultEffect extends W3.i implements c4.e_2 {
    public final d0.s_2 messages;
    public final String text;

    public PostResultEffect(d0.s_2 list, String str, U3.d_2 continuation) {
        super(2, continuation);
        this.messages = list;
        this.text = str;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        return new PostResultEffect(messages, text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores invokeSuspend's result and always returns unit.
        PostResultEffect postResultEffect = (PostResultEffect) create((l4.x_2) obj, (U3.d_2) obj2);
        Q3.o_2 unit = Q3.o_2.a;
        postResultEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        R3.s_2.o(messages, new MessageMatcher(text, 1));
        return Q3.o_2.a;
    }
}
