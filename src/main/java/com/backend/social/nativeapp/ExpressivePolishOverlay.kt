package com.backend.social.nativeapp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop
import androidx.compose.ui.platform.LocalContext

/**
 * The layer drawn last over the shell (NativeScreenContent2): it listens for the shake gesture
 * (SettingsEffectHandler mode 1 counts three shakes into MessageEffects.shownCount, which opens the
 * bubble game), shows the 05:55 line while DailyTimeWatcher's flag is up, and plays out the active
 * message effect (runMentionHighlight times it, BubbleGameScreens.show* draws it).
 */
@Composable
fun ExpressivePolishOverlay() {
    val context = LocalContext.current
    DisposableEffect(context) { SettingsEffectHandler(context, 1)(this) as DisposableEffectResult }
    val dailyTime = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { DailyTimeWatcher(dailyTime).run() }
    // compose: at 05:55 the late-night line (ScreenComposables' easter-egg text) fades in.
    AnimatedVisibility(visible = dailyTime.value) { ScreenComposables.lateNightEasterEgg(this, currentComposer, 0) }
    // compose: each shake gesture counted after this layer appeared opens the bubble game.
    var gameOpen by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { snapshotFlow { MessageEffects.shownCount.intValue }.drop(1).collect { gameOpen = true } }
    if (gameOpen) BubbleGameScreens.showGameDialog(onClose = { gameOpen = false })
    val effect = MessageEffects.activeEffect.value
    val token = MessageEffects.effectToken.intValue
    if (effect != MessageEffect.None) {
        val alpha = remember(token) { Animatable(0f) }
        LaunchedEffect(token) { runMentionHighlight(effect, false, token, alpha) }
        // compose: the effect drawn at the animation's progress (BubbleGameScreens.show*).
        val draw: (Any?, Any?) -> Any? = when (effect) {
            MessageEffect.Confetti -> SliderAction(alpha.value, 90, 0, 0)
            MessageEffect.Stars -> SliderAction(alpha.value, 40, 0, 1)
            MessageEffect.Moon -> FloatModifierLambda(alpha.value, 0, 1)
            else -> FloatModifierLambda(alpha.value, 0, 0)
        }
        draw.invoke(currentComposer, 0)
    }
}
