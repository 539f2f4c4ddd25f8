package com.backend.social.nativeapp;

/**
 * Coroutine that passes its captured repository, router, error callback and five states to D2.g7.x
 * in one call.
 */
public final class ChatLoadCoroutine extends W3.i implements c4.e_2 {
    public final q4.c_2 repository;
    public final T.Y_2 state1;
    public final ApiClient router;
    public final T.Y_2 state2;
    public final c4.c_2 onError;
    public final T.Y_2 state3;
    public final T.Y_2 state4;
    public final T.Y_2 state5;

    public ChatLoadCoroutine(q4.c_2 repository, T.Y_2 state1, ApiClient router, T.Y_2 state2, c4.c_2 onError, T.Y_2 state3, T.Y_2 state4, T.Y_2 state5, U3.d_2 completion) {
        super(2, completion);
        this.repository = repository;
        this.state1 = state1;
        this.router = router;
        this.state2 = state2;
        this.onError = onError;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
    }

    @Override
    public final U3.d_2 create(Object value, U3.d_2 completion) {
        T.Y_2 state4 = this.state4;
        T.Y_2 state5 = this.state5;
        // Every copy reuses the same captured state objects; only the completion differs between
        // runs.
        return new ChatLoadCoroutine(this.repository, this.state1, this.router, this.state2, this.onError, this.state3, state4, state5, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ChatLoadCoroutine coroutine = (ChatLoadCoroutine) create((l4.x_2) scope, (U3.d_2) completion);
        Q3.o_2 unit = Q3.o_2.a;
        // invoke ignores whatever invokeSuspend returns and always reports unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D2.P5.b(result);
        q4.c_2 repository = this.repository;
        T.Y_2 state1 = this.state1;
        ApiClient router = this.router;
        T.Y_2 state2 = this.state2;
        c4.c_2 onError = this.onError;
        T.Y_2 state3 = this.state3;
        T.Y_2 state4 = this.state4;
        T.Y_2 state5 = this.state5;
        D2.g7.x(repository, state1, router, state2, onError, state3, state4, state5);
        return Q3.o_2.a;
    }
}
