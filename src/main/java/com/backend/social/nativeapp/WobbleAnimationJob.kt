/*
 * Tilts an animated float to a random angle and then springs it back to zero. The class wraps this
 * so it can be invoked as a coroutine block.
 */
package com.backend.social.nativeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope

/** Inclinaison aléatoire, puis retour à 0 par ressort. */
internal suspend fun wobble(animatable: Animatable<Float, AnimationVector1D>, random: Random) {
    // nextFloat() lies in [0, 1), so the target lies in [-18, 18). For example, 0.75 gives 0.25 *
    // 36 = 9.
    val target = (random.nextFloat() - 0.5f) * 36f
    animatable.animateTo(target, tween(380))
    // The low damping ratio of 0.35 lets the value swing past zero before it settles.
    animatable.animateTo(0f, spring(dampingRatio = 0.35f, stiffness = 140f))
}

/** [wobble] as the coroutine block ProgressAnimator launches beside the jump. */
internal class WobbleAnimationJob(private val animatable: Animatable<Float, AnimationVector1D>, private val random: Random) {
    /**
     * The scope is ignored; invoking the class only runs wobble with the stored animatable and
     * random source.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) = wobble(animatable, random)
}
