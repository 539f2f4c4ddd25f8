/*
 * Animates alpha to 1 for a message effect, then clears the shared active effect only while the
 * effect token still equals the one captured by the caller.
 */
package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun runMentionHighlight(
    effect: MessageEffect,
    cancelled: Boolean,
    capturedToken: Int,
    alpha: Animatable<Float, AnimationVector1D>,
) {
    // Chosen by enum position: ordinal 3 gives 3200 ms, 4 gives 2600 ms, and any other ordinal
    // 2400 ms.
    val duration = when (effect.ordinal) {
        3 -> 3200
        4 -> 2600
        else -> 2400
    }
    // A cancelled run still animates for SelfMention, while any other cancelled effect skips the
    // animation and only clears.
    if (!cancelled || effect == MessageEffect.SelfMention) {
        alpha.animateTo(1f, tween(durationMillis = duration, easing = r.B_2.d))
        if (capturedToken == MessageEffects.effectToken.intValue) {
            MessageEffects.activeEffect.value = MessageEffect.None
        }
    } else if (capturedToken == MessageEffects.effectToken.intValue) {
        MessageEffects.activeEffect.value = MessageEffect.None
    }
}
