package com.backend.social.nativeapp

import android.animation.ValueAnimator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class ProgressAnimator(
    private val count: Int,
    private val disabled: Boolean,
    private val step: Int,
    private val progress: Animatable<Float, *>,
    private val maxScale: Float,
    private val pulseTarget: Animatable<Float, AnimationVector1D>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (count == 0 || disabled) return
        // Seeded per item so the pulse height stays the same for the same item.
        val random = Random(step * 31 + count)
        // Staggers the start by step: 0 to 270 ms, e.g. step 13 waits 90 ms.
        val phase = (step % 10) * 30L
        delay(phase)
        scope.launch { WobbleAnimationJob(pulseTarget, random)(this) }
        // The peak lands between 35% and 100% of maxScale.
        progress.animateTo((random.nextFloat() * 0.65f + 0.35f) * maxScale, r.q(420, easing = r.B_2.c))
        delay(250)
        // After a 250 ms hold, it springs back to zero.
        progress.animateTo(0f, r.p(dampingRatio = 0.42f, stiffness = 110f))
    }

}

/** Whether the device plays animations: off where its animator duration scale is 0 ("remove animations"). */
internal fun isPulseEnabled(): Boolean = ValueAnimator.areAnimatorsEnabled()

/**
 * The pulse modifier's effect (PulseModifierFactory): this animator on the modifier's seed, its
 * travel [distance] and its two animatables; it stays still while pulses are off.
 */
internal fun PulseAnimationEffect(
    seed: Int,
    enabled: Boolean,
    sizeDp: Int,
    firstProgress: Animatable<Float, AnimationVector1D>,
    distance: Dp,
    secondProgress: Animatable<Float, AnimationVector1D>,
): suspend CoroutineScope.() -> Unit = {
    ProgressAnimator(seed, !enabled, sizeDp, firstProgress, distance.value, secondProgress)(this)
}
