package com.backend.social.nativeapp;

/**
 * Takes an Integer, marks seeking, and launches a NativeCountFetcher in scope with that value.
 */
public final class ProgressChangeHandler implements c4.c_2 {
    public final l4.x_2 scope;
    public final T.Y_2 seekingState;
    public final BackendClient apiClient;
    public final String query;
    public final T.Y_2 positionState;
    public final T.Y_2 durationState;
    public final c4.c_2 onSeek;

    public ProgressChangeHandler(l4.x_2 coroutineScope, T.Y_2 mutableState, BackendClient backendClient, String str, T.Y_2 mutableState2, T.Y_2 mutableState3, c4.c_2 unaryFunction) {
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
        int intValue = ((Integer) obj).intValue();
        T.Y_2 mutableState = this.seekingState;
        // seekingState is set before the job starts, and the same state is handed to the fetcher.
        // Each call launches a new job, and nothing here cancels earlier ones.
        mutableState.setValue(Boolean.TRUE);
        l4.z_2.p(this.scope, null, new NativeCountFetcher(this.apiClient, this.query, intValue, this.positionState, this.durationState, this.onSeek, mutableState, null), 3);
        return Q3.o_2.a;
    }
}
