package com.backend.social.nativeapp;

import app.functional.BinaryFunction;

/**
 * Sets the stored holder to 0 each time it runs. create copies only the holder and ignores its
 * first argument.
 */
public final class ResetCounterJob extends W3.i implements BinaryFunction {
    public final T.Y_2 state;

    public ResetCounterJob(T.Y_2 mutableState, U3.d_2 continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        return new ResetCounterJob(this.state, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetCounterJob obj = (ResetCounterJob) create((l4.x_2) p1, (U3.d_2) p2);
        Q3.o_2 unit = Q3.o_2.a;
        // Runs the body once and returns unit rather than the body's result.
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        this.state.setValue(Integer.valueOf(0));
        return Q3.o_2.a;
    }
}
