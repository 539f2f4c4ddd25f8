package com.backend.social.nativeapp;

/**
 * Coroutine that passes state and false to D2.g7.m, but only when key is non-null.
 */
public final class ClearPendingCoroutine extends W3.i implements c4.e_2 {
    public final String key;
    public final T.Y_2 state;

    public ClearPendingCoroutine(String key, T.Y_2 state, U3.d_2 completion) {
        super(2, completion);
        this.key = key;
        this.state = state;
    }

    @Override
    public final U3.d_2 create(Object value, U3.d_2 completion) {
        return new ClearPendingCoroutine(this.key, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearPendingCoroutine clearPendingCoroutine = (ClearPendingCoroutine) create((l4.x_2) scope, (U3.d_2) completion);
        Q3.o_2 unit = Q3.o_2.a;
        clearPendingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D2.P5.b(result);
        // A null key leaves state untouched and the body does nothing.
        if (this.key != null) {
            D2.g7.m(this.state, false);
        }
        return Q3.o_2.a;
    }
}
