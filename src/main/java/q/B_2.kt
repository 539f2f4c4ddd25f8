/*
 * Makes a fade-in enter transition from an optional float spec and a flag mask.
 */
package q

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn

/** Obfuscated `androidx.compose.animation.EnterExitTransitionKt`: `b(spec, default)` = `fadeIn(spec)` (`$default` 2 = initialAlpha defaulted). */
object B_2 {
    /**
     * Bit 1 of default or a null spec swaps in a medium-low-stiffness spring, so default 3 ignores
     * the spec. initialAlpha keeps fadeIn's default.
     */
    @JvmStatic
    fun b(animationSpec: FiniteAnimationSpec<Float>?, default: Int): EnterTransition =
        fadeIn(if (default and 1 != 0 || animationSpec == null) spring(stiffness = androidx.compose.animation.core.Spring.StiffnessMediumLow) else animationSpec)
}
