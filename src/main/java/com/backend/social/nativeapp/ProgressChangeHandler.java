/*
 * Seek callback taking an Int: it sets the shared seeking flag to true and launches a
 * NativeCountFetcher coroutine in the captured scope with the client, query, that value, the
 * position and duration states, onSeek and the seeking flag.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

public final class ProgressChangeHandler implements Function1 {
    public final CoroutineScope scope;
    public final MutableState seekingState;
    public final BackendClient apiClient;
    public final String query;
    public final MutableState positionState;
    public final MutableState durationState;
    public final Function1 onSeek;

    public ProgressChangeHandler(CoroutineScope coroutineScope, MutableState mutableState, BackendClient backendClient, String str, MutableState mutableState2, MutableState mutableState3, Function1 unaryFunction) {
        this.scope = coroutineScope;
        this.seekingState = mutableState;
        this.apiClient = backendClient;
        this.query = str;
        this.positionState = mutableState2;
        this.durationState = mutableState3;
        this.onSeek = unaryFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer, otherwise the cast or unboxing throws.
        int intValue = ((Integer) obj).intValue();
        MutableState mutableState = this.seekingState;
        mutableState.setValue(Boolean.TRUE);
        // launch returns at once and the Job is not kept, so each call starts its own coroutine
        // and earlier ones are not cancelled.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NativeCountFetcher(this.apiClient, this.query, intValue, this.positionState, this.durationState, this.onSeek, mutableState, null));
        return Unit.INSTANCE;
    }
}
