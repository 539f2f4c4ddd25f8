package Z1

import androidx.compose.runtime.Composer

/**
 * R8 outlines: short instruction sequences R8 moved out of many methods into one class. None has a
 * library counterpart; each does what the inlined code did.
 */
object a_2 {
    /**
     * The composite-key-hash step of an inline Layout: remembers the hash, then applies it to the
     * current node with the setter (ComposeUiNode.SetCompositeKeyHash).
     */
    @JvmStatic
    fun <N> r(hash: Int, composer: Composer, keyHash: Int, setter: N.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(keyHash, setter)
    }

    /** String concatenation. */
    @JvmStatic
    fun w(first: String?, second: String?): String = first + second

    /** String concatenation. */
    @JvmStatic
    fun g(first: String?, second: String?): String = first + second

    /**
     * Closes the current replace group (a node group when isNode), opens the next one with key
     * and reports whether value changed (changedInstance).
     */
    @JvmStatic
    fun v(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.changedInstance(value)
    }

    /** One data-class hashCode step: (hash + value.hashCode()) * multiplier. */
    @JvmStatic
    fun e(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
}
