package helpers

import androidx.compose.runtime.Composer

/** R8 outline, the same one as Z1.a_2.r (the composite-key-hash step of an inline Layout). */
object NodeHelpers {
    @JvmStatic
    fun <N> applyCompositeKeyHash(hash: Int, composer: Composer, keyHash: Int, setter: N.(Int) -> Unit) =
        Z1.a_2.r(hash, composer, keyHash, setter)
}
