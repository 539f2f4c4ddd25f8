package com.backend.social.nativeapp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.drop

/**
 * The three argument-less parts of the overlay over the shell (ExpressivePolishOverlay), each its own
 * restart scope (ComposeActionLambda kinds 2, 3 and 4/5): the shake listener, the 05:55 line and the
 * bubble game.
 */
object ChatNavigationNodes {
    /** SettingsEffectHandler mode 1 counts three shakes into MessageEffects.shownCount. */
    @Composable
    fun runContextEffect() {
        val context = LocalContext.current
        DisposableEffect(context) { SettingsEffectHandler(context, 1)(this) as DisposableEffectResult }
    }

    /** At 05:55 (DailyTimeWatcher's flag) the late-night line (ScreenComposables' easter-egg text) fades in. */
    @Composable
    fun showAnimatedVisibility() {
        val dailyTime = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { DailyTimeWatcher(dailyTime).run() }
        AnimatedVisibility(visible = dailyTime.value) { ScreenComposables.lateNightEasterEgg(this, currentComposer, 0) }
    }

    /** Each shake gesture counted after this part appeared opens the bubble game. */
    @Composable
    fun showGameState() {
        var gameOpen by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { snapshotFlow { MessageEffects.shownCount.intValue }.drop(1).collect { gameOpen = true } }
        if (gameOpen) BubbleGameScreens.showGameDialog(onClose = { gameOpen = false })
    }
}
