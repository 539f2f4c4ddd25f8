package com.backend.social.nativeapp;

public final class ProfileLoadContinuation extends W3.c_2 {
    public Object result;
    public int label;
    public final DataStoreFlowMapper source;

    public ProfileLoadContinuation(DataStoreFlowMapper dataStoreFlowMapper, U3.d_2 continuation) {
        super(continuation);
        this.source = dataStoreFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits. For example, a label of 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label = Integer.MIN_VALUE | this.label;
        return this.source.map(null, this);
    }
}
