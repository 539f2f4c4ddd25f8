/*
 * MediaPlayer prepared callback that publishes the player and its prepared flag, records the
 * duration, restores the saved position clamped into the track, starts playback and then sets
 * playing true and loading false.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import android.media.MediaPlayer;
import kotlin.ranges.RangesKt;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MutableState playerRef;
    public final MutableState prepared;
    public final MutableIntState durationState;
    public final MutableState positionState;
    public final MutableIntState seekState;
    public final MutableState playingState;
    public final MutableState loadingState;

    public MediaPreparedListener(MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntHolder, MutableState mutableState3, MutableIntState mutableIntHolder2, MutableState mutableState4, MutableState mutableState5) {
        this.playerRef = mutableState;
        this.prepared = mutableState2;
        this.durationState = mutableIntHolder;
        this.positionState = mutableState3;
        this.seekState = mutableIntHolder2;
        this.playingState = mutableState4;
        this.loadingState = mutableState5;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int playerFlags = AudioPlayerKt.playerFlags;
        this.playerRef.setValue(mediaPlayer);
        this.prepared.setValue(Boolean.TRUE);
        int clamped = mediaPlayer.getDuration();
        // getDuration can return a negative value when no duration is known, which is stored as 0.
        if (clamped < 0) {
            clamped = 0;
        }
        this.durationState.setIntValue(clamped);
        int position = ((Number) this.positionState.getValue()).intValue();
        int lastPosition = mediaPlayer.getDuration() - 1;
        // The upper bound is held at 0 or more so coerceIn never gets min above max; e.g. duration
        // 10000 with saved 12000 gives 9999, saved -5 gives 0, and duration -1 gives 0.
        clamped = RangesKt.coerceIn(position, 0, lastPosition < 0 ? 0 : lastPosition);
        this.seekState.setIntValue(clamped);
        // A clamped position of 0 needs no seek because a freshly prepared player starts at the
        // beginning.
        if (clamped > 0) {
            mediaPlayer.seekTo(clamped);
        }
        mediaPlayer.start();
        this.playingState.setValue(Boolean.TRUE);
        this.loadingState.setValue(Boolean.FALSE);
    }
}
