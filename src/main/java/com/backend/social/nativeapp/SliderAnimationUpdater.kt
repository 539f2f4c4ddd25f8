/*
 * Turns pointer drag deltas into slider progress clamped to zero..target, snapping the animatable
 * in a launched coroutine. The shared BooleanRef records whether the threshold is passed, so the
 * vibration tick fires once per upward crossing and re-arms when the value drops below.
 */
package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SliderAnimationUpdater(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val target: Float,
    private val reachedFlag: Ref.BooleanRef,
    private val threshold: Float,
    private val onReached: VibrationHelper,
    private val scope: CoroutineScope,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val change = p1 as PointerInputChange
        val dt = p2 as Float
        // Example: value 10 and delta 20 give 10 + 12 = 22, capped at target.
        val newValue = (animatable.value + dt * 0.6f).coerceIn(0f, target)
        if (newValue != animatable.value) change.consume()

        if (!reachedFlag.element && newValue >= threshold) {
            reachedFlag.element = true
            onReached.vibrateTick()
        } else if (reachedFlag.element && newValue < threshold) {
            reachedFlag.element = false
        }
        scope.launch { animatable.snapTo(newValue) }
        return Unit
    }
}
