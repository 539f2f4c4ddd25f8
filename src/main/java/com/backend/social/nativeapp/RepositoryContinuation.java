/*
 * Continuation frame for SearchQueryHandler.search. It stores the resumed result and a state
 * label, then resumes search with itself.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public SearchQueryHandler pendingHandler;
    public Object result;
    public int label;
    public final SearchQueryHandler handler;

    public RepositoryContinuation(SearchQueryHandler searchQueryHandler, Continuation completion) {
        super(completion);
        this.handler = searchQueryHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before search is re-entered with a null argument and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.handler.search(null, this);
    }
}
