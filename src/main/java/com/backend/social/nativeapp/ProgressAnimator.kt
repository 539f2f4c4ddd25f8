package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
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
    private val pulseTarget: Animatable<Float, *>,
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
