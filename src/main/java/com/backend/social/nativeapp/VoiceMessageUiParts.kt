/*
 * Function objects behind the voice player, the recording bar and the waveform. The seek handler,
 * the playback ticker and the two waveform gestures share the seeking, position, duration and
 * player states: a drag calls the seek with finished false on every move and true on release,
 * which sets seeking back to false. While seeking is true the ticker stops copying the player's
 * position, so the dragged position is not overwritten. Each restart class calls its composable
 * again with the same arguments and the stored changed flags with bit 0 set.
 */
package com.backend.social.nativeapp

import android.media.MediaPlayer
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// The lambdas of VoiceMessageUi.kt's voice player, recording bar, cancel button and waveform.

/** The recorder's kept clip (null while none), as the recording bar reads it. */
@Suppress("UNCHECKED_CAST")
val VoiceRecorder.recordedFile: MutableState<File?> get() = recordedFileState as MutableState<File?>

/** The player's DisposableEffect: releases the player and deletes the downloaded temporary file. */
class DisposeStateEffect(
    private val currentPlayer: State<MediaPlayer?>,
    private val currentFile: State<File?>,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    // The returned result does nothing until dispose, which runs when the effect leaves the
    // composition or restarts.
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
            // The value is read at dispose time, not when the effect started, so the player and
            // file released are the ones current at that moment.
            currentPlayer.value?.release()
            currentFile.value?.delete()
        }
    }
}

/** While playing, copies the player's position into [positionState] every 200 ms (not while seeking). */
class VoicePlaybackTicker(
    private val mediaPlayerState: MutableState<Any?>,
    private val playingState: MutableState<Any?>,
    private val seekingState: MutableState<Any?>,
    private val positionState: MutableIntState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loop stops when the scope is cancelled, when playingState is no longer true, or when
        // no player is set (the return below).
        while (scope.isActive && playingState.value == true) {
            val player = mediaPlayerState.value as MediaPlayer? ?: return
            // If reading currentPosition throws, the last shown position is kept instead of
            // failing the coroutine.
            if (seekingState.value != true) positionState.intValue = runCatching { player.currentPosition }.getOrDefault(positionState.intValue)
            // Polling interval; delay is cancellable, so leaving the composition ends the loop
            // here as well.
            delay(200L)
        }
    }
}

/**
 * The waveform's seek: while dragging ([finished] false) only the shown position moves; on
 * release the prepared player seeks there.
 */
class SeekStateHandler(
    private val seekingState: MutableState<Any?>,
    private val durationState: MutableIntState,
    private val positionState: MutableIntState,
    private val preparedState: MutableState<Any?>,
    private val mediaPlayerState: MutableState<Any?>,
    private val kind: Int,
) : (Float, Boolean) -> Unit {
    override fun invoke(fraction: Float, finished: Boolean) {
        // The fraction is clamped before scaling: 0.25 of an 8000 ms clip gives 2000, and 1.3
        // gives 8000.
        val target = (fraction.coerceIn(0f, 1f) * durationState.intValue).toInt()
        positionState.intValue = target
        // Seeking stays true throughout a drag and becomes false only on the finishing call.
        seekingState.value = !finished
        // The player is only told to seek once on release and only when prepared; before that,
        // only the shown position changes.
        if (finished && preparedState.value == true) (mediaPlayerState.value as MediaPlayer?)?.seekTo(target)
    }
}

/** playVoiceMessage's recomposition restart. */
class VoicePlayerRestart(
    private val client: BackendClient?,
    private val title: String?,
    private val file: File?,
    private val durationMs: Int,
    private val onError: (String) -> Unit,
    private val modifier: Modifier?,
    private val changedInt: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored; bit 0 is always added to the stored flags.
     */
    override fun invoke(composer: Composer, force: Int) =
        playVoiceMessage(client, title, file, durationMs, onError, modifier, composer, changedInt or 1, defaults)
}

/** recordingBar's restart when it returned early (nothing recorded). */
class RecordingBarEarlyRestart(
    private val recorder: VoiceRecorder,
    private val enabled: Boolean,
    private val onSend: (File, Int) -> Unit,
    private val onCancel: () -> Unit,
    private val onError: (String) -> Unit,
    private val changedInt: Int,
) : (Composer, Int) -> Unit {
    /**
     * The early-return path passes no modifier.
     */
    override fun invoke(composer: Composer, force: Int) =
        recordingBar(recorder, enabled, onSend, onCancel, onError, null, composer, changedInt or 1)
}

/** recordingBar's restart. */
class RecordingBarRestart(
    private val recorder: VoiceRecorder,
    private val enabled: Boolean,
    private val onSend: (File, Int) -> Unit,
    private val onCancel: () -> Unit,
    private val onError: (String) -> Unit,
    private val modifier: Modifier?,
    private val changedInt: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        recordingBar(recorder, enabled, onSend, onCancel, onError, modifier, composer, changedInt or 1)
}

/**
 * The recording bar's content: while recording, the elapsed time and a stop button; with a kept
 * clip, its player, a cancel button (clears the clip) and send ([onSend] with the file and length).
 */
class RecordingBarContent(
    private val recorder: VoiceRecorder,
    private val enabled: Boolean,
    private val onCancel: () -> Unit,
    private val recordedFile: File?,
    private val onError: (String) -> Unit,
    private val onSend: (File, Int) -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * The changed flags are not used; Content reads its state when it runs.
     */
    override fun invoke(composer: Composer, changed: Int) = P.n3.compose(composer) { Content() }

    @Composable
    private fun Content() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The same value is the running timer while recording and the kept clip's length
            // afterwards, passed to both the player and onSend.
            val elapsed = recorder.elapsedMillisState.intValue
            // When neither branch applies (not recording, no clip), the row is left empty.
            if (recorder.isRecording) {
                Text("● " + formatDuration(elapsed), color = Color(voiceAccentColor.toULong()), fontSize = 14.sp, modifier = Modifier.weight(1f))
                IconButton(enabled = enabled, onClick = { recorder.stopRecording() }) {
                    Icon(Icons.Filled.Pause, contentDescription = "Arrêter", tint = Color(voicePrimaryColor.toULong()))
                }
            } else if (recordedFile != null) {
                playVoiceMessageComposable(recordedFile, elapsed, onError, Modifier.weight(1f))
                Spacer(Modifier.width(6.dp))
                cancelButtonComposable {
                    // The recorder's clip is cleared before onCancel runs, so the caller sees no
                    // kept clip.
                    recorder.clearRecording()
                    onCancel()
                }
                // recordedFile is a constructor value, so the non-null file checked above is the
                // one sent.
                IconButton(enabled = enabled, onClick = { onSend(recordedFile, elapsed) }) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Envoyer", tint = Color(voicePrimaryColor.toULong()))
                }
            }
        }
    }
}

/**
 * Plays the local clip with no client or title, the elapsed time as its length, and zero changed
 * and default flags.
 */
@Composable
private fun playVoiceMessageComposable(file: File, elapsedMs: Int, onError: (String) -> Unit, modifier: Modifier) =
    playVoiceMessage(null, null, file, elapsedMs, onError, modifier, androidx.compose.runtime.currentComposer, 0, 0)

@Composable
private fun cancelButtonComposable(onCancel: () -> Unit) = cancelButton(onCancel, null, androidx.compose.runtime.currentComposer, 0)

/** The cancel button's icon. */
object VoiceComposableSingletons {
    // A single shared lambda, so each cancel button reuses the same icon content.
    val cancelIcon: (Composer, Int) -> Unit = { composer, _ ->
        P.n3.compose(composer) { Icon(Icons.Filled.Close, contentDescription = "Annuler", tint = Color(voiceMutedTextColor.toULong())) }
    }
}

/** cancelButton's restart (kind 1). */
class ActionComposableRestart(
    private val onCancel: (() -> Unit)?,
    private val modifier: Modifier?,
    private val changedInt: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Like the other restarts, the force argument is ignored.
     */
    override fun invoke(composer: Composer, force: Int) = cancelButton(onCancel, modifier, composer, changedInt or 1)
}

/** A tap on the waveform seeks to that point (finished at once). */
class WaveformTapGesture(
    private val enabled: Boolean,
    private val currentOnSeek: State<(Float, Boolean) -> Unit>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // When disabled the gesture block ends at once, so taps are never detected.
        if (!enabled) return
        // The width check avoids dividing by zero; a tap at x 150 on a 300 px waveform seeks to
        // 0.5 with finished true, so the player seeks at once.
        scope.detectTapGestures { offset ->
            if (scope.size.width > 0) currentOnSeek.value(offset.x / scope.size.width, true)
        }
    }
}

/** Dragging along the waveform moves the position; releasing seeks. */
class WaveformDragGesture(
    private val enabled: Boolean,
    private val currentOnSeek: State<(Float, Boolean) -> Unit>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        if (!enabled) return
        // Shared by the move callback and the end and cancel callbacks, so a release commits the
        // last dragged fraction; if no move updated it, for example at zero width, release seeks
        // to 0.
        var fraction = 0f
        // A cancelled drag also commits, so seekingState is never left true.
        scope.detectHorizontalDragGestures(
            onDragEnd = { currentOnSeek.value(fraction, true) },
            onDragCancel = { currentOnSeek.value(fraction, true) },
        ) { change, _ ->
            if (scope.size.width > 0) {
                // Unlike the tap, the drag fraction is clamped here, because the pointer can move
                // past either edge.
                fraction = (change.position.x / scope.size.width).coerceIn(0f, 1f)
                currentOnSeek.value(fraction, false)
            }
        }
    }
}

/** Draws the waveform bars: played ones in the accent colour, the rest muted. */
class BarsDrawer(private val heights: List<*>, private val progress: Float, private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val count = heights.size
        // With no heights nothing is drawn, which also avoids dividing the width by zero.
        if (count == 0) return
        // Each bar gets an equal slot and fills 60% of it, centred: 10 bars on 200 px give 20 px
        // slots and 12 px bars starting 4 px into each slot.
        val slot = scope.size.width / count
        val barWidth = slot * 0.6f
        heights.forEachIndexed { index, value ->
            val h = (value as Float) * scope.size.height
            // A bar counts as played once progress reaches its centre: with 10 bars, bar 2 centres
            // at 0.25.
            val played = (index + 0.5f) / count <= progress
            scope.drawRoundRect(
                color = Color((if (played) voiceAccentColor else voiceMutedTextColor).toULong()),
                topLeft = Offset(index * slot + (slot - barWidth) / 2, (scope.size.height - h) / 2),
                size = Size(barWidth, h),
                cornerRadius = CornerRadius(barWidth / 2, barWidth / 2),
            )
        }
    }
}

/** waveform's restart. */
class WaveformRestart(
    private val title: String,
    private val progress: Float,
    private val enabled: Boolean,
    private val onSeek: (Float, Boolean) -> Unit,
    private val modifier: Modifier,
    private val changedInt: Int,
) : (Composer, Int) -> Unit {
    /**
     * Redraws the waveform with the captured title, progress and seek callback.
     */
    override fun invoke(composer: Composer, force: Int) = waveform(title, progress, enabled, onSeek, modifier, composer, changedInt or 1)
}
