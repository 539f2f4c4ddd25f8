package com.backend.social.nativeapp;

import app.functional.BinaryFunction;
import app.functional.NullaryFunction;

/**
 * Calls the stored callback only when DefaultStates.counterState no longer equals the value
 * captured at construction.
 */
public final class NativeSyncCollector extends W3.i implements BinaryFunction {
    public final T.Y_2 callbackState;
    public final int expectedValue;

    public NativeSyncCollector(int expectedValue, T.Y_2 callbackState, U3.d_2 continuation) {
        super(2, continuation);
        this.expectedValue = expectedValue;
        this.callbackState = callbackState;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        T.Y_2 mutableState = this.callbackState;
        // Each run gets a fresh copy with the same expected value and callback holder. The first
        // argument is ignored.
        return new NativeSyncCollector(this.expectedValue, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        NativeSyncCollector obj = (NativeSyncCollector) create((l4.x_2) p1, (U3.d_2) p2);
        Q3.o_2 unit = Q3.o_2.a;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        // If the counter still equals expectedValue, the callback is not called.
        if (DefaultStates.counterState.f() != this.expectedValue) {
            k4.h_2 urlPattern = ChatSearchUi.URL_PATTERN;
            ((NullaryFunction) this.callbackState.getValue()).invoke();
        }
        return Q3.o_2.a;
    }
}
