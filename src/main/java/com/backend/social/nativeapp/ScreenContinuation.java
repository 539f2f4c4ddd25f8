package com.backend.social.nativeapp;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for MediaCache.downloadBytes. The text, result and label fields persist between resumptions
 * of that call.
 */
public final class ScreenContinuation extends ContinuationImpl {
    public String text;
    public Object result;
    public int label;
    public final MediaCache cache;

    public ScreenContinuation(MediaCache mediaCache, ContinuationImpl completion) {
        super(completion);
        this.cache = mediaCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // downloadBytes is re-entered with null arguments, and the sign bit on label is set for it.
        this.label |= Integer.MIN_VALUE;
        return this.cache.downloadBytes(null, null, this);
    }
}
