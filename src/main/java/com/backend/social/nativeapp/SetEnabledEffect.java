package com.backend.social.nativeapp;

/**
 * Suspend block that stores the logical AND of first and second into state.
 */
public final class SetEnabledEffect extends W3.i implements c4.e_2 {
    public final boolean first;
    public final boolean second;
    public final T.Y_2 state;

    public SetEnabledEffect(boolean first, boolean second, T.Y_2 state, U3.d_2 continuation) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        boolean z = this.second;
        T.Y_2 mutableState = this.state;
        return new SetEnabledEffect(this.first, z, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetEnabledEffect setEnabledEffect = (SetEnabledEffect) create((l4.x_2) obj, (U3.d_2) obj2);
        Q3.o_2 unit = Q3.o_2.a;
        setEnabledEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        // For example, true and true store true, and true and false store false. The value is
        // written on every run, even when it is unchanged.
        Boolean bool = Boolean.valueOf(this.first && this.second);
        this.state.setValue(bool);
        return Q3.o_2.a;
    }
}
