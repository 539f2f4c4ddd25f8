package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * compose: the bubble game (DispatchAction case 1, opened by three shakes): a full-screen dialog with
 * EasterGameContent's game screen. Each "Jouer"/"Rejouer" (NativeActionLambda kind 5) counts a round, and the
 * round number keys the BubbleGameLoop run (round 0, before the first start, does not play); the time
 * left starts at a round's 20 s, as the playing screen reads it before the loop's first frame. The
 * record is kept in the app preferences under "bubble_game_best". The show* functions draw the
 * message effects that ExpressivePolishOverlay times (through SliderAction and FloatModifierLambda).
 */
object BubbleGameScreens {
    @JvmStatic
    @Composable
    fun showGameDialog(onClose: () -> Unit) {
        val context = LocalContext.current
        val preferences = remember { context.getSharedPreferences("native_preferences", Context.MODE_PRIVATE) }
        val score = remember { mutableIntStateOf(0) }
        val best = remember { mutableIntStateOf(preferences.getInt("bubble_game_best", 0)) }
        val phase = remember { mutableStateOf<Any?>(null) }
        val remaining = remember { mutableStateOf<Any?>(20_000L) }
        val frameTime = remember { mutableStateOf<Any?>(null) }
        val newBest = remember { mutableStateOf<Any?>(false) }
        val round = remember { mutableIntStateOf(0) }
        val bubbles = remember { mutableStateListOf<Any?>() }
        val game = rememberHaptics()
        LaunchedEffect(round.intValue) {
            @Suppress("UNCHECKED_CAST")
            BubbleGameLoop(
                bubbles as SnapshotStateList<Bubble>, preferences, round, score, newBest as MutableState<Boolean>,
                frameTime as MutableState<Long?>, remaining as MutableState<Long?>, phase as MutableState<String>, best,
            )()
        }
        val content = remember { EasterGameContent(onClose, score, phase, remaining, best, game, round, bubbles, frameTime, newBest) }
        Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            content(currentComposer, 0)
        }
    }

    /** Confetti ([MessageEffect.Confetti], SliderAction 0): [count] pieces falling as [progress] runs from 0 to 1. */
    @JvmStatic
    @Composable
    fun showParticles(progress: Float, count: Int) {
        // Each piece: x, birth, fall depth, phase (degrees), drift, colour index (CanvasPainter kind 0).
        val pieces = remember(count) {
            List(count) {
                floatArrayOf(
                    Random.nextFloat(), Random.nextFloat() * 0.35f, 0.8f + Random.nextFloat() * 0.4f,
                    Random.nextFloat() * 360f, (Random.nextFloat() - 0.5f) * 0.2f, Random.nextInt(confettiColors.size).toFloat(),
                )
            }
        }
        Canvas(Modifier.fillMaxSize(), CanvasPainter(pieces, progress, 0))
    }

    /** Stars ([MessageEffect.Stars], SliderAction 1): [count] sparks rising as [progress] runs from 0 to 1. */
    @JvmStatic
    @Composable
    fun showSparks(progress: Float, count: Int) {
        // Each spark: x, start height, birth, arm length in px (CanvasPainter kind 1).
        val sparks = remember(count) {
            List(count) { floatArrayOf(Random.nextFloat(), 0.55f + Random.nextFloat() * 0.45f, Random.nextFloat() * 0.4f, 8f + Random.nextFloat() * 14f) }
        }
        Canvas(Modifier.fillMaxSize(), CanvasPainter(sparks, progress, 1))
    }

    /**
     * The moon ([MessageEffect.Moon], FloatModifierLambda 1): the moon crosses the screen on its arc as [phase] runs
     * from 0 to 1, and its layer pulses once for the effect (pulseModifier: a jump and a tilt, keyed on the effect's token).
     */
    @JvmStatic
    @Composable
    fun showPulse(phase: Float) {
        BoxWithConstraints(Modifier.fillMaxSize().pulseModifier(64)) { MoonPhaseContent(phase, 0f) }
    }

    /** A self mention ([MessageEffect.SelfMention], FloatModifierLambda 0): the mention line fades in and out as [progress] runs from 0 to 1. */
    @JvmStatic
    @Composable
    fun showSelfMentionText(progress: Float) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                localized("notification_mention_title", "Vous avez été mentionné"),
                Modifier.alpha(sin(PI.toFloat() * progress).coerceAtLeast(0f)),
                color = NativeColors.accent, fontSize = 22.sp, fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** The confetti pieces' colours (CanvasPainter kind 0 picks one by index). */
val confettiColors: List<Color> = listOf(
    Color(0xFFFF5A5F), Color(0xFFFFB400), Color(0xFF00C2A8), Color(0xFF3D8BFF), Color(0xFFB36BFF), Color(0xFFFFD86B),
)
