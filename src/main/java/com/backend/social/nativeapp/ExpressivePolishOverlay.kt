package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The layer drawn last over the shell (NativeScreenContent2): it listens for the shake gesture
 * (SettingsEffectHandler mode 1 counts three shakes into MessageEffects.shownCount), keeps the
 * 05:55 flag (DailyTimeWatcher) and plays out the active message effect (runMentionHighlight).
 */
@Composable
fun ExpressivePolishOverlay() {
    val context = LocalContext.current
    DisposableEffect(context) { SettingsEffectHandler(context, 1)(this) as DisposableEffectResult }
    val dailyTime = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { DailyTimeWatcher(dailyTime).run() }
    val effect = MessageEffects.activeEffect.value
    val token = MessageEffects.effectToken.intValue
    if (effect != MessageEffect.None) {
        val alpha = remember(token) { Animatable(0f) }
        LaunchedEffect(token) { runMentionHighlight(effect, false, token, alpha) }
    }
}
