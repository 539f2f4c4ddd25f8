package r

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/**
 * Obfuscated `androidx.compose.animation.core.AnimationSpecKt`: `q(durationMillis, delayMillis,
 * easing, default)` = `tween(durationMillis, delayMillis, easing)`; `$default` bit 1 = delay
 * defaulted, bit 2 = easing defaulted (FastOutSlowInEasing).
 */
object e_2 {
    @JvmStatic
    fun q(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<Float> = tween(
        durationMillis = if (default and 1 != 0) 300 else durationMillis,
        delayMillis = if (default and 2 != 0) 0 else delayMillis,
        easing = if (default and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )
}
