/*
 * Holds the continuation state for the suspending TranslationHelper.downloadModel: fields keep the
 * owner, the Context, the key, the latest result and the label across suspension. invokeSuspend
 * records the result, sets bit 31 of label and re-enters downloadModel with this continuation.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.content.Context;

public final class NativeContextContinuation extends ContinuationImpl {
    public TranslationHelper owner;
    public Context context;
    public String key;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        TranslationHelper instance = TranslationHelper.INSTANCE;
        Context context = null;
        String key = null;
        return TranslationHelper.downloadModel(context, key, this);
    }

    public NativeContextContinuation(Continuation completion) {
        super(completion);
    }
}
