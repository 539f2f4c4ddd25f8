package com.backend.social.nativeapp;

/**
 * Sets the allowed-users state to a fixed label in a single step, without suspending.
 */
public final class MessagesFilterSuspend extends W3.i implements c4.e_2 {
    public final T.Y_2 $allowedUsers$delegate;

    public MessagesFilterSuspend(T.Y_2 mutableState, U3.d_2 continuation) {
        super(2, continuation);
        this.$allowedUsers$delegate = mutableState;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        return new MessagesFilterSuspend(this.$allowedUsers$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy built by create. Q3.o_2.a is returned whatever invokeSuspend
        // yields.
        MessagesFilterSuspend lambda = (MessagesFilterSuspend) create((l4.x_2) obj, (U3.d_2) obj2);
        Q3.o_2 unit = Q3.o_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        this.$allowedUsers$delegate.setValue("Messages priv\u00e9s");
        return Q3.o_2.a;
    }
}
