/*
 * Copies a MediaPlayer's current position into a Compose int state from a coroutine, stopping once
 * the player is cleared or playback stops.
 */
package com.backend.social.nativeapp

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MediaPositionPoller(
    val playerState: MutableState<MediaPlayer?>,
    val isPlaying: MutableState<Boolean>,
    val isSeeking: MutableState<Boolean>,
    val positionMs: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Refreshes the position every 180 ms while a player is set and playing.
        while (true) {
            // Both checks run on every pass, so clearing the player or isPlaying ends the
            // coroutine within one delay. Polling again needs a new launch.
            if (playerState.value == null || !isPlaying.value) return
            if (!isSeeking.value) {
                // The update is skipped while seeking, so the seek value stays put. A throwing or
                // null player yields 0, and a negative position clamps to 0.
                positionMs.intValue = runCatching {
                    playerState.value?.currentPosition ?: 0
                }.getOrDefault(0).coerceAtLeast(0)
            }
            delay(180L)
        }
    }
}
