/*
 * Continuation that resumes LastFmAdaptersKt.fetchSessionInfo on the captured BackendClient. Each
 * resume stores the delivered result, sets the sign bit of label, and calls fetchSessionInfo again
 * with this object as the continuation.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public ViewModelContinuation(BackendClient backendClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the other bits. For
        // example, a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object fetchSessionInfo = LastFmAdaptersKt.fetchSessionInfo(this.this$0, null, this);
        // A COROUTINE_SUSPENDED result passes straight up. Any other result is boxed as a Result.
        if (fetchSessionInfo == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchSessionInfo;
        }
        return ResultBoxKt.boxResult(fetchSessionInfo);
    }
}
