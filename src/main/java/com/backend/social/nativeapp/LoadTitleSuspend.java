/*
 * Suspend lambda that returns ImageKt.decodeDataUri applied to the captured string. create copies
 * the string into a fresh instance for each continuation.
 */
package com.backend.social.nativeapp;

import app.auth.ImageKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadTitleSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $groupId;

    public LoadTitleSuspend(String str, Continuation continuation) {
        super(2, continuation);
        this.$groupId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadTitleSuspend(this.$groupId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns whatever invokeSuspend returns, so the caller receives the decoded result
        // rather than Unit.
        return ((LoadTitleSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A Result.Failure delivered on resume is rethrown before any decoding.
        ResultKt.throwOnFailure(obj);
        return ImageKt.decodeDataUri(this.$groupId);
    }
}
