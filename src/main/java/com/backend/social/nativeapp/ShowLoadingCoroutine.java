package com.backend.social.nativeapp;

/**
 * Coroutine that, only when show is true, sets loading to true and then calls onShown.
 */
public final class ShowLoadingCoroutine extends W3.i implements c4.e_2 {
    public final boolean show;
    public final c4.a_2 onShown;
    public final T.Y_2 loading;

    public ShowLoadingCoroutine(boolean show, c4.a_2 onShown, T.Y_2 loading, U3.d_2 completion) {
        super(2, completion);
        this.show = show;
        this.onShown = onShown;
        this.loading = loading;
    }

    @Override
    public final U3.d_2 create(Object value, U3.d_2 completion) {
        c4.a_2 onShown = this.onShown;
        T.Y_2 loading = this.loading;
        return new ShowLoadingCoroutine(this.show, onShown, loading, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowLoadingCoroutine showLoadingCoroutine = (ShowLoadingCoroutine) create((l4.x_2) scope, (U3.d_2) completion);
        Q3.o_2 unit = Q3.o_2.a;
        showLoadingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D2.P5.b(result);
        if (this.show) {
            Boolean trueValue = true;
            // loading is set before onShown runs, so the callback already sees it as true.
            this.loading.setValue(trueValue);
            this.onShown.invoke();
        }
        return Q3.o_2.a;
    }
}
