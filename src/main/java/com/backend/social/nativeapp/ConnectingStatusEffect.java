package com.backend.social.nativeapp;

/**
 * Suspend block that sets statusText from startTime.
 */
public final class ConnectingStatusEffect extends W3.i implements c4.e_2 {
    public final long startTime;
    public final T.Y_2 statusText;

    public ConnectingStatusEffect(long processed, T.Y_2 mutableState, U3.d_2 continuation) {
        super(2, continuation);
        this.startTime = processed;
        this.statusText = mutableState;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        return new ConnectingStatusEffect(this.startTime, this.statusText, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectingStatusEffect connectingStatusEffect = (ConnectingStatusEffect) create((l4.x_2) obj, (U3.d_2) obj2);
        Q3.o_2 unit = Q3.o_2.a;
        connectingStatusEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        // Only a startTime of exactly 0 selects "Connexion…". Any other value, negatives included,
        // selects "Reconnexion…".
        String str = this.startTime == 0 ? "Connexion…" : "Reconnexion…";
        this.statusText.setValue(str);
        return Q3.o_2.a;
    }
}
