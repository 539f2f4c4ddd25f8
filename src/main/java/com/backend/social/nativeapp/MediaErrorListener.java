package com.backend.social.nativeapp;

import android.media.MediaPlayer;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Error handler that releases the failed player, resets shared state and reports url to onFailure.
 */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final Function1 onFailure;
    public final String url;
    public final T.Y_2 playerRef;
    public final T.Y_2 buffering;
    public final T.Y_2 ready;
    public final T.Y_2 active;

    public MediaErrorListener(CoroutineScope coroutineScope, Function1 unaryFunction, String str, T.Y_2 mutableState, T.Y_2 mutableState2, T.Y_2 mutableState3, T.Y_2 mutableState4) {
        this.onFailure = unaryFunction;
        this.url = str;
        this.playerRef = mutableState;
        this.buffering = mutableState2;
        this.ready = mutableState3;
        this.active = mutableState4;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        try {
            // Release comes first, and its failure is caught so the rest of the cleanup still
            // runs.
            mediaPlayer.release();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        int playerFlags = AudioPlayerKt.playerFlags;
        T.Y_2 mutableState = this.playerRef;
        // playerRef is cleared only if it still holds this player, so a newer player stored since
        // is left alone.
        if (mutableState.getValue() == mediaPlayer) {
            mutableState.setValue(null);
        }
        Boolean bool = Boolean.FALSE;
        this.buffering.setValue(bool);
        this.ready.setValue(bool);
        this.active.setValue(bool);
        this.onFailure.invoke(this.url);
        // Returning true marks the error as handled, so MediaPlayer does not then call the
        // OnCompletionListener.
        return true;
    }
}
