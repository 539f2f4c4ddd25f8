/*
 * MediaPlayer error callback that releases the failed player, clears the shared player reference
 * if it still points at it, sets the buffering, ready and active flags to false and reports the
 * captured URL through onFailure.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import android.media.MediaPlayer;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final Function1 onFailure;
    public final String url;
    public final MutableState playerRef;
    public final MutableState buffering;
    public final MutableState ready;
    public final MutableState active;

    public MediaErrorListener(CoroutineScope coroutineScope, Function1 unaryFunction, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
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
            mediaPlayer.release();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        int playerFlags = AudioPlayerKt.playerFlags;
        MutableState mutableState = this.playerRef;
        // Identity check: if another player was already stored, it stays, so only the failing
        // player's reference is dropped.
        if (mutableState.getValue() == mediaPlayer) {
            mutableState.setValue(null);
        }
        Boolean bool = Boolean.FALSE;
        this.buffering.setValue(bool);
        this.ready.setValue(bool);
        this.active.setValue(bool);
        this.onFailure.invoke(this.url);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // OnCompletionListener.
        return true;
    }
}
