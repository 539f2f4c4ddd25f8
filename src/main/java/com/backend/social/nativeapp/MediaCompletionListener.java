package com.backend.social.nativeapp;

import android.media.MediaPlayer;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * When playback ends, progress goes back to 0, playback is marked stopped and the player is
 * rewound.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final T.c0_2 progress;
    public final T.Y_2 playingState;

    public MediaCompletionListener(CoroutineScope coroutineScope, T.c0_2 mutableIntHolder, T.Y_2 mutableState) {
        this.progress = mutableIntHolder;
        this.playingState = mutableState;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int playerFlags = AudioPlayerKt.playerFlags;
        this.progress.h(0);
        this.playingState.setValue(Boolean.FALSE);
        // seekTo can throw in some player states. The failure is caught so the callback itself
        // never throws.
        try {
            mediaPlayer.seekTo(0);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
