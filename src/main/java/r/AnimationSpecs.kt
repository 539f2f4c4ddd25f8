package r

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

// The AnimationSpecKt builders as the Kotlin call sites name them (package r is
// androidx.compose.animation.core): `r.q(...)` = tween, `r.p(...)` = spring. See also [e_2].

/** `tween(durationMillis, delayMillis, easing)`. */
fun q(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<Float> =
    tween(durationMillis, delayMillis, easing)

/** `spring(dampingRatio, stiffness)`. */
fun p(dampingRatio: Float = Spring.DampingRatioNoBouncy, stiffness: Float = Spring.StiffnessMedium): SpringSpec<Float> =
    spring(dampingRatio, stiffness)
