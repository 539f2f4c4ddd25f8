package com.backend.social.nativeapp;

import app.auth.ImageKt;

public final class LoadTitleSuspend extends W3.i implements c4.e_2 {
    public final String $groupId;

    public LoadTitleSuspend(String str, U3.d_2 continuation) {
        super(2, continuation);
        this.$groupId = str;
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        return new LoadTitleSuspend(this.$groupId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike its siblings, this returns the result of invokeSuspend, which is whatever
        // ImageKt.decodeDataUri gives for $groupId.
        return ((LoadTitleSuspend) create((l4.x_2) obj, (U3.d_2) obj2)).invokeSuspend(Q3.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        return ImageKt.decodeDataUri(this.$groupId);
    }
}
