package com.backend.social.nativeapp;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for MediaCache.fetchGif. The text, result and label fields persist between
 * resumptions.
 */
public final class ProfileContinuation extends ContinuationImpl {
    public String text;
    public Object result;
    public int label;
    public final MediaCache cache;

    public ProfileContinuation(MediaCache mediaCache, ContinuationImpl completion) {
        super(completion);
        this.cache = mediaCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // fetchGif is re-entered with null arguments, and the sign bit on label is set for it.
        this.label |= Integer.MIN_VALUE;
        return this.cache.fetchGif(null, null, this);
    }
}
