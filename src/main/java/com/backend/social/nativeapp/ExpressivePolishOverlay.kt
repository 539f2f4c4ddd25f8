package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

/**
 * The layer drawn last over the shell (NativeScreenContent2): it listens for the shake gesture
 * (SettingsEffectHandler mode 1 counts three shakes into MessageEffects.shownCount, which opens the
 * bubble game), shows the 05:55 line while DailyTimeWatcher's flag is up, and plays out the active
 * message effect (runMentionHighlight times it, BubbleGameScreens.show* draws it).
 */
@Composable
fun ExpressivePolishOverlay() {
    ChatNavigationNodes.runContextEffect()
    ChatNavigationNodes.showAnimatedVisibility()
    ChatNavigationNodes.showGameState()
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
