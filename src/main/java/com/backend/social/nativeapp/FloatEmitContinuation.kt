package com.backend.social.nativeapp

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable

/**
 * Jumps the Animatable to the value with no animation, stopping any animation that is running.
 */
suspend fun Animatable<Float, AnimationVector1D>.emitFloat(value: Float) { snapTo(value) }
