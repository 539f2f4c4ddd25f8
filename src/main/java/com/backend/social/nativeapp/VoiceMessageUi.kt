/*
 * Draws a voice-message player row, a recording bar, a cancel button and a seekable waveform by
 * calling the Compose Composer API directly, and turns millisecond counts into m:ss text.
 * playVoiceMessage keeps player, file, loading, playing, prepared, seeking, position and duration
 * in remembered slots and gives those same holders to AudioPlaybackToggle, VoicePlaybackTicker and
 * SeekStateHandler, so they all work on one set of state objects. Its progress fraction and seek
 * handler feed waveform, which wraps onSeek in tap and drag handlers. Every composable here opens
 * a restart group, builds a dirty bitmask to decide whether it may skip, and registers a restart
 * lambda with its own arguments on exit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:JvmName("VoiceMessageUi")

package com.backend.social.nativeapp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import android.content.Context
import android.media.MediaPlayer
import androidx.compose.ui.platform.LocalContext
import java.io.File
import java.util.Random
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope

@JvmField
val voiceSurfaceColor: Long = AppColors.surfaceVariant

@JvmField
val voiceAccentColor: Long = AppColors.accent

@JvmField
val voiceMutedTextColor: Long = AppColors.textSecondary

@JvmField
val voicePrimaryColor: Long = AppColors.primary.value.toLong()

fun playVoiceMessage(
    client: BackendClient?,
    title: String?,
    file: File?,
    durationMs: Int,
    onError: (String) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changedInt: Int,
    defaults: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1356737428)
    // Each parameter owns a field in dirty: client 2/4, title 16/32, file 128/256, durationMs
    // 1024/2048, onError 8192/16384, modifier 65536/131072, where the lower value means unchanged
    // and the higher means changed. client, title and file are compared only when the caller left
    // their field at zero in changedInt.
    var dirty = if ((changedInt and 6) == 0) (if (composerImpl.changedInstance(client)) 4 else 2) or changedInt else changedInt
    if ((changedInt and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
    }
    // durationMs and onError are compared with their stored values on every call, whatever the
    // caller reported for them.
    dirty = (if ((changedInt and 0x180) == 0) dirty or (if (composerImpl.changedInstance(file)) 256 else 128) else dirty) or
        (if (composerImpl.changed(durationMs)) 2048 else 1024) or
        (if (composerImpl.changedInstance(onError)) 16384 else 8192)
    val modifierDefaulted = defaults and 0x20
    var resolvedModifier = modifier
    if (modifierDefaulted != 0) {
        // A defaulted modifier sets 65536 among its bits, so it never blocks skipping.
        dirty = dirty or 0x30000
    } else {
        dirty = dirty or (if (composerImpl.changed(modifier)) 131072 else 65536)
    }
    // Skipping needs bit 0 clear and every field's unchanged bit set: 0x12493 keeps bit 0 plus 2,
    // 16, 128, 1024, 8192 and 65536, and 74898 is that mask without bit 0. If only title changed,
    // its field holds 32 instead of 16, the masked value drops to 74882 and the body runs again.
    if ((0x12493 and dirty) == 74898 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val emptyModifier = f0.n_2.a
        // Replacing the defaulted modifier here means the restart lambda at the end receives the
        // resolved value rather than null.
        if (modifierDefaulted != 0) {
            resolvedModifier = emptyModifier
        }
        val context = composerImpl.consume(LocalContext) as Context
        // A new value is built through r.j_2.c only while the slot still holds T.l_2.a, the marker
        // that every remember step in this file compares against; otherwise the stored one is
        // reused.
        val rememberedScope = composerImpl.rememberedValue()
        val empty = T.l_2.a
        val coroutineScope = (
            if (rememberedScope === empty) r.j_2.c(T.d_2.y(composerImpl), composerImpl) else rememberedScope
        ) as T.x_2
        val scope: CoroutineScope = coroutineScope.e
        // These four texts are inputs of the click handler: a change in any of them is one of the
        // conditions that rebuilds AudioPlaybackToggle below.
        val playbackError = StringResources.localized("mobile_voice_playback_error", "Impossible de lire ce vocal.", composerImpl, 54)
        val formatError = StringResources.localized(
            "mobile_voice_format_error",
            "Ce format audio ne peut pas \u00eatre lu sur cet appareil.",
            composerImpl,
            54
        )
        val notFound = StringResources.localized("mobile_voice_not_found", "Vocal introuvable.", composerImpl, 54)
        val loadError = StringResources.localized("mobile_voice_load_error", "Impossible de charger ce vocal.", composerImpl, 54)

        // Remembered values are matched by position in the composer's slot table, so these eight
        // slots must keep this order and count; inserting or moving one would hand a later cast
        // the wrong object.
        composerImpl.startReplaceGroup(696158993)
        var slot: Any? = composerImpl.rememberedValue()
        val policy = T.S_2.j
        if (slot === empty) {
            // Each holder is created once with its start value (null, false or 0) and after that
            // is only read back by this function.
            slot = T.d_2.L(null, policy)
            composerImpl.updateRememberedValue(slot)
        }
        val mediaPlayerState = slot as MutableState<Any?>
        slot = B4.b_2.g(composerImpl, false, 696161322)
        if (slot === empty) {
            slot = T.d_2.L(null, policy)
            composerImpl.updateRememberedValue(slot)
        }
        val audioFileState = slot as MutableState<Any?>
        slot = B4.b_2.g(composerImpl, false, 696163236)
        if (slot === empty) {
            slot = T.d_2.L(false, policy)
            composerImpl.updateRememberedValue(slot)
        }
        val loadingState = slot as MutableState<Any?>
        slot = B4.b_2.g(composerImpl, false, 696164964)
        if (slot === empty) {
            slot = T.d_2.L(false, policy)
            composerImpl.updateRememberedValue(slot)
        }
        val playingState = slot as MutableState<Any?>
        slot = B4.b_2.g(composerImpl, false, 696166724)
        if (slot === empty) {
            slot = T.d_2.L(false, policy)
            composerImpl.updateRememberedValue(slot)
        }
        val preparedState = slot as MutableState<Any?>
        slot = B4.b_2.g(composerImpl, false, 696168452)
        if (slot === empty) {
            slot = T.d_2.L(false, policy)
            composerImpl.updateRememberedValue(slot)
        }
        val seekingState = slot as MutableState<Any?>
        slot = B4.b_2.g(composerImpl, false, 696170275)
        if (slot === empty) {
            slot = T.d_2.K(0)
            composerImpl.updateRememberedValue(slot)
        }
        val positionState = slot as MutableIntState
        slot = B4.b_2.g(composerImpl, false, 696172285)
        if (slot === empty) {
            // A negative durationMs starts at 0. Later changes to durationMs do not reset this
            // value.
            slot = T.d_2.K(if (durationMs < 0) 0 else durationMs)
            composerImpl.updateRememberedValue(slot)
        }
        val durationState = slot as MutableIntState
        composerImpl.endReplaceGroup()

        // currentPlayer and currentFile are the values compared by the dispose block below.
        val currentPlayer = T.d_2.P(mediaPlayerState.value as MediaPlayer?, composerImpl)
        val currentFile = T.d_2.P(audioFileState.value as File?, composerImpl)
        T.d_2.P(onError, composerImpl)
        val currentPosition = T.d_2.P(positionState.intValue, composerImpl)

        // Releases the player and the temporary file when leaving the composition
        composerImpl.startReplaceGroup(696182364)
        // The effect object is rebuilt whenever either wrapped value reports a change, so it
        // captures the latest player and file pair.
        val playerChanged = composerImpl.changed(currentPlayer) or composerImpl.changed(currentFile)
        var disposeSlot = composerImpl.rememberedValue()
        if (playerChanged || disposeSlot === empty) {
            disposeSlot = DisposeStateEffect(currentPlayer, currentFile, 1)
            composerImpl.updateRememberedValue(disposeSlot)
        }
        composerImpl.endReplaceGroup()
        T.d_2.c(Unit, disposeSlot as (Any?) -> Any?, composerImpl)

        val player = mediaPlayerState.value as MediaPlayer?
        val playing = playingState.value as Boolean
        composerImpl.startReplaceGroup(696187563)
        var tickerSlot = composerImpl.rememberedValue()
        if (tickerSlot === empty) {
            // Built once and not rebuilt: the ticker gets the state holders rather than their
            // values, so it sees current values without being recreated, while player and playing
            // are passed next to it at the following call.
            tickerSlot = VoicePlaybackTicker(mediaPlayerState, playingState, seekingState, positionState, null)
            composerImpl.updateRememberedValue(tickerSlot)
        }
        composerImpl.endReplaceGroup()
        T.d_2.g(player, playing, tickerSlot as suspend Any?.() -> Unit, composerImpl)

        val rowModifier = androidx.compose.foundation.layout.c_2.k(
            androidx.compose.foundation.a_2.c(
                androidx.compose.foundation.layout.d_2.e(resolvedModifier, 1.0f),
                m0.Q_2.c(571478036),
                E.e_2.b(14)
            ),
            8,
            3
        )
        val verticalAlignment = f0.b_2.o
        val rowMeasurePolicy = x.S_2.a(x.j_2.a, verticalAlignment, composerImpl, 48)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = f0.a_2.c(composerImpl, rowModifier)
        val nodeConstructor = E0.i.b
        // Everything emitted until endNode at the end of this branch becomes a child of this
        // layout node; a new node is created only on first insertion, otherwise the existing one
        // is reused.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        T.d_2.T(composerImpl, E0.i.e, rowMeasurePolicy)
        T.d_2.T(composerImpl, E0.i.d, localMap)
        val setCompositeKeyHash = E0.i.f
        // The composite key hash is written only on insertion or when the stored value differs, so
        // it is not rewritten on every recomposition.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            Z1.a_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        T.d_2.T(composerImpl, E0.i.c, materializedModifier)

        // The play button is disabled while loadingState is true.
        val buttonEnabled = !(loadingState.value as Boolean)
        val buttonModifier = androidx.compose.foundation.layout.d_2.n(emptyModifier, 38)
        composerImpl.startReplaceGroup(1434723217)
        // The handler is rebuilt when onError changed (16384 inside 0xe000), when title changed
        // (32 inside 0x70), or when any other captured value reports a change; durationMs and
        // modifier are not among the keys, so a new durationMs alone keeps the old handler.
        val clickChanged = ((dirty and 0xe000) == 16384) or composerImpl.changed(playbackError) or composerImpl.changedInstance(scope) or
            composerImpl.changedInstance(file) or ((dirty and 0x70) == 32) or composerImpl.changed(notFound) or
            composerImpl.changedInstance(client) or composerImpl.changed(loadError) or composerImpl.changedInstance(context) or
            composerImpl.changed(currentPosition) or composerImpl.changed(formatError)
        var clickSlot = composerImpl.rememberedValue()
        if (clickChanged || clickSlot === empty) {
            clickSlot = AudioPlaybackToggle(
                scope,
                mediaPlayerState as MutableState<MediaPlayer?>,
                playingState as MutableState<Boolean>,
                onError,
                playbackError,
                loadingState as MutableState<Boolean>,
                file,
                title,
                notFound,
                client,
                loadError,
                context,
                audioFileState as MutableState<File?>,
                preparedState as MutableState<Boolean>,
                durationState,
                currentPosition,
                positionState,
                formatError
            )
            composerImpl.updateRememberedValue(clickSlot)
        }
        val playClick = clickSlot
        composerImpl.endReplaceGroup()
        P.n1_2.g(
            playClick as () -> Unit,
            buttonModifier,
            buttonEnabled,
            null,
            b0.f_2.b(927839691, AuthScreenContent(playingState, 17), composerImpl),
            composerImpl,
            196656,
            24
        )

        // The title falls back to the file name, and to an empty string when both are null.
        val displayTitle = title ?: (file?.name ?: "")
        // Example: position 30 000 and duration 120 000 give 0.25; a position past the duration is
        // clamped to 1.0, and a duration of 0 skips the division and shows no progress.
        val progress = if (durationState.intValue > 0) {
            (positionState.intValue.toFloat() / durationState.intValue).coerceIn(0.0f, 1.0f)
        } else {
            0.0f
        }
        // Seeking needs a known duration plus either a local file or a prepared player; with
        // neither, waveform gets false.
        val seekEnabled = durationState.intValue > 0 && (file != null || preparedState.value as Boolean)
        composerImpl.startReplaceGroup(1434745612)
        var seekSlot = composerImpl.rememberedValue()
        // Created once; like the ticker it holds the state holders themselves, so it is not
        // rebuilt when their values change.
        if (seekSlot === empty) {
            seekSlot = SeekStateHandler(seekingState, durationState, positionState, preparedState, mediaPlayerState, 4)
            composerImpl.updateRememberedValue(seekSlot)
        }
        composerImpl.endReplaceGroup()
        // Passing 0 as changedInt reports nothing about the arguments, and waveform compares each
        // one itself.
        waveform(
            displayTitle,
            progress,
            seekEnabled,
            seekSlot as (Float, Boolean) -> Unit,
            androidx.compose.foundation.layout.c_2.l(x.U_2.a(), 6, 0.0f, 2),
            composerImpl,
            0
        )

        // Example: position 30 200 and duration 125 000 read as "0:30 / 2:05"; while loading, a
        // single ellipsis replaces both times.
        val timeText = if (loadingState.value as Boolean) {
            "\u2026"
        } else {
            formatDuration(positionState.intValue) + " / " + formatDuration(durationState.intValue)
        }
        val fontSize = D2.E6.b(11)
        P.n3.b(timeText, null, voiceMutedTextColor, fontSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composerImpl, 3456, 3072, 122866)
        // Closes the node opened by startReusableNode; it must stay inside this branch because the
        // skipped branch never opens one.
        composerImpl.endNode()
    }
    // endRestartGroup returns null when nothing in the group read state; otherwise the lambda
    // re-runs this function with the same arguments and the resolved modifier.
    composerImpl.endRestartGroup()?.updateScope(VoicePlayerRestart(client, title, file, durationMs, onError, resolvedModifier, changedInt, defaults))
}

fun recordingBar(
    recorder: VoiceRecorder,
    enabled: Boolean,
    onSend: (File, Int) -> Unit,
    onCancel: () -> Unit,
    onError: (String) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changedInt: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-985914059)
    // Same field layout as in playVoiceMessage: recorder 2/4, enabled 16/32, onSend 128/256,
    // onCancel 1024/2048, onError 8192/16384, each compared only when the caller left it at zero.
    var dirty = if ((changedInt and 6) == 0) (if (composerImpl.changedInstance(recorder)) 4 else 2) or changedInt else changedInt
    if ((changedInt and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(enabled)) 32 else 16)
    }
    if ((changedInt and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onSend)) 256 else 128)
    }
    if ((changedInt and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onCancel)) 2048 else 1024)
    }
    if ((changedInt and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onError)) 16384 else 8192)
    }
    val resolvedModifier: Modifier?
    if (((dirty or 0x30000) and 0x12493) == 74898 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        resolvedModifier = modifier
    } else {
        val emptyModifier = f0.n_2.a
        // The recorded file is read once per composition and captured by the content lambda below.
        val recordedFile = recorder.recordedFile.value as File?
        // Nothing to show while idle without a finished recording
        if (!recorder.isRecording() && recordedFile == null) {
            // The restart group must be closed before returning, or the composer's groups would be
            // left unbalanced; this early restart lambda takes no modifier.
            composerImpl.endRestartGroup()?.updateScope(RecordingBarEarlyRestart(recorder, enabled, onSend, onCancel, onError, changedInt))
            return
        }
        val barModifier = androidx.compose.foundation.layout.c_2.k(
            androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0f),
            14,
            6
        )
        val shape = E.e_2.b(22)
        // The bar's content is a separate lambda holding recorder, enabled, the callbacks and the
        // recorded file; it is passed to P.Z2_2.a together with the shape and voiceSurfaceColor.
        val content = b0.f_2.b(
            -2088065862,
            RecordingBarContent(recorder, enabled, onCancel, recordedFile, onError, onSend),
            composerImpl
        )
        P.Z2_2.a(barModifier, shape, voiceSurfaceColor, 0L, 4, 0.0f, null, content, composerImpl, 12607872, 104)
        resolvedModifier = emptyModifier
    }
    composerImpl.endRestartGroup()?.updateScope(RecordingBarRestart(recorder, enabled, onSend, onCancel, onError, resolvedModifier, changedInt))
}

fun cancelButton(onCancel: (() -> Unit)?, modifier: Modifier?, composer: Composer, changedInt: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1439509132)
    // onCancel is compared on every call, whatever the caller reported (2 unchanged, 4 changed),
    // and 0x30 marks the modifier field as unchanged.
    val dirty = (if (composerImpl.changedInstance(onCancel)) 4 else 2) or changedInt or 0x30
    var resolvedModifier = modifier
    // The mask 0x13 checks bit 0, onCancel's unchanged bit 2 and the modifier's 16; 18 means both
    // are unchanged and no recomposition is forced.
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        resolvedModifier = f0.n_2.a
        val buttonModifier = androidx.compose.foundation.layout.d_2.n(resolvedModifier, 42)
        val shape = E.e_2.b(15)
        // Only onCancel's field (dirty and 0xe) is forwarded, combined with the fixed 0x30000.
        P.n1_2.g(
            onCancel,
            androidx.compose.foundation.a_2.c(buttonModifier, voiceSurfaceColor, shape),
            false,
            null,
            VoiceComposableSingletons.cancelIcon,
            composerImpl,
            (dirty and 0xe) or 0x30000,
            28
        )
    }
    composerImpl.endRestartGroup()?.updateScope(ActionComposableRestart(onCancel, resolvedModifier, changedInt, 1))
}

fun waveform(
    title: String,
    progress: Float,
    enabled: Boolean,
    onSeek: (Float, Boolean) -> Unit,
    modifier: Modifier,
    composer: Composer,
    changedInt: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-890123509)
    // Every argument is compared on each call and OR-ed over changedInt: title 2/4, progress
    // 16/32, enabled 128/256, onSeek 1024/2048, modifier 8192/16384.
    val dirty = changedInt or (if (composerImpl.changed(title)) 4 else 2) or (if (composerImpl.changed(progress)) 32 else 16) or
        (if (composerImpl.changed(enabled)) 256 else 128) or (if (composerImpl.changedInstance(onSeek)) 2048 else 1024) or
        (if (composerImpl.changed(modifier)) 16384 else 8192)
    // 9362 is 0x2493 without bit 0, so the body is skipped only when all five arguments are
    // unchanged and no recomposition is forced.
    if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(536890734)
        val titleChanged = (dirty and 0xe) == 4
        var heightsSlot = composerImpl.rememberedValue()
        val empty = T.l_2.a
        if (titleChanged || heightsSlot === empty) {
            // Bar heights are seeded by the title, so the same message always gets the same shape
            val random = Random(title.hashCode().toLong())
            // Each of the 36 bars is a sine envelope, 0.55 at both ends and about 1.0 in the
            // middle (i = 17 gives sin(0.486π) ≈ 0.999), times a random factor in [0.22, 1.0), so
            // heights lie between about 0.12 and 1.0.
            val heightList = ArrayList<Float>(36)
            for (i in 0 until 36) {
                val envelope = sin(i / 35.0f * 3.1415927f) * 0.45f + 0.55f
                heightList.add((random.nextFloat() * 0.78f + 0.22f) * envelope)
            }
            heightsSlot = heightList
            composerImpl.updateRememberedValue(heightsSlot)
        }
        val heights = heightsSlot as List<*>
        composerImpl.endReplaceGroup()
        // The gesture handlers are keyed on this wrapped onSeek rather than on the raw lambda.
        val currentOnSeek = T.d_2.P(onSeek, composerImpl)
        val sizedModifier = androidx.compose.foundation.layout.d_2.g(modifier, 30)

        composerImpl.startReplaceGroup(536904038)
        // A value of 256 here means enabled changed; a new progress value alone keeps both gesture
        // handlers.
        val enabledChanged = (dirty and 0x380) == 256
        val tapChanged = enabledChanged or composerImpl.changed(currentOnSeek)
        var tapSlot = composerImpl.rememberedValue()
        if (tapChanged || tapSlot === empty) {
            tapSlot = WaveformTapGesture(enabled, currentOnSeek, null)
            composerImpl.updateRememberedValue(tapSlot)
        }
        composerImpl.endReplaceGroup()
        val tapModifier = y0.w_2.a(sizedModifier, enabled, tapSlot as suspend Any?.() -> Unit)

        composerImpl.startReplaceGroup(536910894)
        // The drag handler uses the same keys as the tap handler and is layered on top of the tap
        // modifier with the same enabled flag.
        val dragChanged = enabledChanged or composerImpl.changed(currentOnSeek)
        var dragSlot = composerImpl.rememberedValue()
        if (dragChanged || dragSlot === empty) {
            dragSlot = WaveformDragGesture(enabled, currentOnSeek, null)
            composerImpl.updateRememberedValue(dragSlot)
        }
        composerImpl.endReplaceGroup()
        val gestureModifier = y0.w_2.a(tapModifier, enabled, dragSlot as suspend Any?.() -> Unit)

        composerImpl.startReplaceGroup(536923368)
        // Redrawn when the heights list is a new instance, which happens whenever the title
        // changes, or when progress changed (32 inside 0x70).
        val drawChanged = composerImpl.changedInstance(heights) or ((dirty and 0x70) == 32)
        var drawSlot = composerImpl.rememberedValue()
        if (drawChanged || drawSlot === empty) {
            drawSlot = BarsDrawer(heights, progress, 2)
            composerImpl.updateRememberedValue(drawSlot)
        }
        composerImpl.endReplaceGroup()
        F2.R2_2.a(gestureModifier, drawSlot as Any?.() -> Unit, composerImpl, 0)
    }
    composerImpl.endRestartGroup()?.updateScope(WaveformRestart(title, progress, enabled, onSeek, modifier, changedInt))
}

/**
 * The value is treated as milliseconds and rounded half up to whole seconds: 65 400 gives (65 400
 * + 500) / 1000 = 65, shown as "1:05"; 499 and any negative input give "0:00", and minutes are not
 * capped, so 3 725 000 reads "62:05".
 */
fun formatDuration(seconds: Int): String {
    val roundedSeconds = (maxOf(0, seconds) + 500) / 1000
    return String.format("%d:%02d", roundedSeconds / 60, roundedSeconds % 60)
}

// compose: a static the seek handlers read (StateSetterAction, DispatchLambda) only for its class's
// initialisation, as R8 left it; its value is not used.
const val START: Int = 0
