package support

import androidx.compose.runtime.Composer

/** The composite-key-hash step of an inline Layout ([Z1.a_2.r] under the name the screens use). */
object KeyHashes {
    @JvmStatic
    fun <N> update(hash: Int, composer: Composer, keyHash: Int, setter: N.(Int) -> Unit) =
        Z1.a_2.r(hash, composer, keyHash, setter)
}
