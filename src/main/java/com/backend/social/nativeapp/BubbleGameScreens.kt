package com.backend.social.nativeapp

import android.content.Context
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
 * record is kept in the app preferences under "bubble_game_best".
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
        val game = remember { BubbleGameController() }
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
}
