package q

import androidx.compose.animation.core.FiniteAnimationSpec

/**
 * Obfuscated `androidx.compose.animation.Scale` (internal): a scale from [scale] about
 * [transformOrigin] (a packed TransformOrigin), run by [animationSpec].
 */
class M(
    @JvmField val scale: Float,
    @JvmField val transformOrigin: Long,
    @JvmField val animationSpec: FiniteAnimationSpec<Float>,
)
