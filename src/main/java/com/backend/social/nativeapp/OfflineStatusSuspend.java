package com.backend.social.nativeapp;

/**
 * Each run marks the user status as offline, then passes $status to onShowGroupInfo. It never
 * suspends.
 */
public final class OfflineStatusSuspend extends W3.i implements c4.e_2 {
    public final c4.c_2 $onShowGroupInfo;
    public final String $status;
    public final T.Y_2 $userStatusByUserId$delegate;

    public OfflineStatusSuspend(c4.c_2 unaryFunction, String str, T.Y_2 mutableState, U3.d_2 continuation) {
        super(2, continuation);
        this.$onShowGroupInfo = unaryFunction;
        this.$status = str;
        this.$userStatusByUserId$delegate = mutableState;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        String status = this.$status;
        T.Y_2 userStatus = this.$userStatusByUserId$delegate;
        return new OfflineStatusSuspend(this.$onShowGroupInfo, status, userStatus, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OfflineStatusSuspend lambda = (OfflineStatusSuspend) create((l4.x_2) obj, (U3.d_2) obj2);
        Q3.o_2 unit = Q3.o_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        // The state is written before the callback runs, so onShowGroupInfo already sees the
        // offline label.
        this.$userStatusByUserId$delegate.setValue("Hors ligne");
        this.$onShowGroupInfo.invoke(this.$status);
        return Q3.o_2.a;
    }
}
