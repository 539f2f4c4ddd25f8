@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package q

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.scaleIn
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Obfuscated `androidx.compose.animation.TransitionData` (internal), `W_2(fade, slide, changeSize,
 * scale, hold, $default)`: the parts of an enter transition. The call sites give the scale only
 * (`$default` 55 leaves the others unset), so [enter], the EnterTransition this data stands for, is
 * the public `scaleIn` with those values.
 */
class W_2(fade: Any?, slide: Any?, changeSize: Any?, private val scale: M?, hold: Any?, default: Int) {
    val enter: EnterTransition
        get() = scale?.let { scaleIn(it.animationSpec, it.scale, TransformOrigin(it.transformOrigin)) } ?: EnterTransition.None
}
