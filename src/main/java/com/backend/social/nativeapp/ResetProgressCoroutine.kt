/*
 * Springs the animatable back to 0 with default spring settings, suspending until the animation
 * ends.
 */
package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun resetProgressCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(0f, spring())
}
