/*
 * Forwards Float clamping unchanged to the AndroidX core helper.
 */
package widgets

/** `androidx.core.math.MathUtils.clamp(value, min, max)`. */
object MathUtils {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = androidx.core.math.MathUtils.clamp(value, min, max)
}
