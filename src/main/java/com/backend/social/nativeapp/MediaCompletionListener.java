/*
 * MediaPlayer completion callback that resets the shared progress to 0 and the playing flag to
 * false, then rewinds the player to the start.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import android.media.MediaPlayer;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MutableIntState progress;
    public final MutableState playingState;

    /**
     * The coroutine scope parameter is not kept.
     */
    public MediaCompletionListener(CoroutineScope coroutineScope, MutableIntState mutableIntHolder, MutableState mutableState) {
        this.progress = mutableIntHolder;
        this.playingState = mutableState;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int playerFlags = AudioPlayerKt.playerFlags;
        this.progress.setIntValue(0);
        this.playingState.setValue(Boolean.FALSE);
        // The state reset comes first so it holds even if seekTo throws; any throwable from seekTo
        // is caught and wrapped by createFailure into a value that is dropped.
        try {
            mediaPlayer.seekTo(0);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
