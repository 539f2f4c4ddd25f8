package com.backend.social.nativeapp;

public final class ViewModelContinuation extends W3.c_2 {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public ViewModelContinuation(BackendClient backendClient, W3.c_2 continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        Object fetchSessionInfo = this.this$0.fetchSessionInfo(null, this);
        // A COROUTINE_SUSPENDED result passes straight up. Any other result is wrapped in Q3.k_2.
        if (fetchSessionInfo == V3.a_2.COROUTINE_SUSPENDED) {
            return fetchSessionInfo;
        }
        return new Q3.k_2(fetchSessionInfo);
    }
}
