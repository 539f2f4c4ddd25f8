/*
 * Continuation used while awaiting TranslationHelper.awaitModelTask: on resume it stores the
 * result, sets the sign bit of label, and calls awaitModelTask again with null and itself.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        int label = this.label;
        this.label = label | Integer.MIN_VALUE;
        Object r = TranslationHelper.INSTANCE.awaitModelTask(null, this);

        return r;
    }
}
