package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/** Springs the animated value back to zero. */
private suspend fun resetAnimationTask(animatable: Animatable<Float, AnimationVector1D>) {
    // A damping ratio below 1 lets the value overshoot zero before it settles.
    animatable.animateTo(0f, spring(dampingRatio = 0.7f))
}

/** [resetAnimationTask] as a coroutine body ThresholdCheckAction launches (its completion is unused). */
class ResetAnimationTask(
    private val animatable: Animatable<Float, AnimationVector1D>,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = resetAnimationTask(animatable)
}
