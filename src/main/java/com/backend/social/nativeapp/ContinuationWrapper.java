/*
 * Holds the suspended state of DelayedStringLoader.loadWithDelay between resumptions. When
 * resumed, it records the result, marks its label and calls loadWithDelay again with itself, so
 * that call can continue from the stored state.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int resultLabel;
    public final DelayedStringLoader loader;

    public ContinuationWrapper(DelayedStringLoader delayedStringLoader, Continuation continuationCallback) {
        super(continuationCallback);
        this.loader = delayedStringLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label before re-entry, leaving the lower bits unchanged.
        this.resultLabel |= Integer.MIN_VALUE;
        // null is passed as the first argument on every resume. The loader receives this frame,
        // which carries the stored result and label.
        return this.loader.loadWithDelay(null, this);
    }
}
