package com.backend.social.nativeapp;

public final class SuspendInvokeContinuation extends W3.c_2 {
    public Object result;
    public final DataStoreFlowMapper mapper;
    public int label;

    public SuspendInvokeContinuation(DataStoreFlowMapper mapper, U3.d_2 continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters mapper.a with this same object and a null
        // value. The resumed value is carried in result.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.a(null, this);
    }
}
