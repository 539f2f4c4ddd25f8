package B4

import androidx.compose.runtime.Composer

/**
 * R8 outlines: short instruction sequences R8 moved out of many methods into one class. None has a
 * library counterpart; each does what the inlined code did.
 */
object b_2 {
    /**
     * Closes the current replace group (a node group when isNode), opens the next one with key
     * and returns its remembered value (Composer.Empty when none was written yet).
     */
    @JvmStatic
    fun g(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** One data-class hashCode step: (hash + value.hashCode()) * multiplier. */
    @JvmStatic
    fun c(hash: Int, multiplier: Int, value: Any): Int = (hash + value.hashCode()) * multiplier
}
