/*
 * A continuation for DataStoreFlowMapper.emit. When resumed, it stores the result, sets the sign
 * bit of label, and re-enters emit with null and itself.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataStoreFlowMapper source;

    public ProfileLoadContinuation(DataStoreFlowMapper dataStoreFlowMapper, Continuation continuation) {
        super(continuation);
        this.source = dataStoreFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = Integer.MIN_VALUE | this.label;
        return this.source.emit(null, this);
    }
}
