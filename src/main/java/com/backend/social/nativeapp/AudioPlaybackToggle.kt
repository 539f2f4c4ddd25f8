/*
 * Acts as a click handler that toggles voice-message playback. When playerState already holds a
 * player, it pauses or resumes that player and keeps playingState in step. When no player exists,
 * it launches PlayVoiceCoroutine on the given scope to prepare one. loadingState keeps a second
 * load from starting while one is running, and the constructor values are passed to that coroutine
 * unchanged.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AudioPlaybackToggle(
    private val scope: CoroutineScope,
    private val playerState: MutableState<MediaPlayer?>,
    private val playingState: MutableState<Boolean>,
    private val onError: (String) -> Unit,
    private val audioUrl: String,
    private val loadingState: MutableState<Boolean>,
    private val cacheFile: File?,
    private val messageId: String?,
    private val mediaKey: String,
    private val api: NativeApi?,
    private val token: String,
    private val context: Context,
    private val sourceFile: MutableState<File?>,
    private val preparedState: MutableState<Boolean>,
    private val durationState: MutableIntState,
    private val positionState: State<Int>,
    private val seekState: MutableIntState,
    private val formatError: String,
) : () -> Unit {
    override fun invoke() {
        // The player is read once, so both branches below act on the same instance even if the
        // state changes meanwhile.
        val player = playerState.value
        if (player != null) {
            // MediaPlayer throws IllegalStateException when it is called in the wrong state. Any
            // failure here reports audioUrl through onError and leaves playingState unchanged.
            runCatching {
                if (player.isPlaying) {
                    player.pause()
                    playingState.value = false
                } else {
                    // A finished clip restarts from the beginning. For example, with duration 5000
                    // and position 5000, seekTo(0) runs before start.
                    if (player.currentPosition >= player.duration) {
                        player.seekTo(0)
                    }
                    player.start()
                    playingState.value = true
                }
            }.onFailure { onError.invoke(audioUrl) }
        } else if (!loadingState.value) {
            // No player yet: prepare one in the background unless a load is already running
            scope.launch(
                block = PlayVoiceCoroutine(
                    cacheFile,
                    onError,
                    audioUrl,
                    loadingState,
                    messageId,
                    mediaKey,
                    api,
                    token,
                    context,
                    sourceFile,
                    playerState,
                    preparedState,
                    durationState,
                    positionState,
                    seekState,
                    playingState,
                    formatError
                )
            )
        }
    }
}
