package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public Object result;
    public final DataStoreFlowMapper mapper;
    public int label;

    public SuspendInvokeContinuation(DataStoreFlowMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters mapper.emit with this same object and a null
        // value. The resumed value is carried in result.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
