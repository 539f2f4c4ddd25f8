package com.backend.social.nativeapp;

/**
 * Writes count into the legacy-key state once, boxed as an Integer, and never suspends.
 */
public final class CounterSuspend extends W3.i implements c4.e_2 {
    public final int $count;
    public final T.Y_2 $legacyKey$delegate;

    public CounterSuspend(int count, T.Y_2 mutableState, U3.d_2 continuation) {
        super(2, continuation);
        this.$count = count;
        this.$legacyKey$delegate = mutableState;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        return new CounterSuspend(this.$count, this.$legacyKey$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy built by create. The result is always Q3.o_2.a.
        CounterSuspend lambda = (CounterSuspend) create((l4.x_2) obj, (U3.d_2) obj2);
        Q3.o_2 unit = Q3.o_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        Integer count = this.$count;
        this.$legacyKey$delegate.setValue(count);
        return Q3.o_2.a;
    }
}
