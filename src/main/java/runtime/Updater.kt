package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater as RealUpdater

/** androidx.compose.runtime.Updater under a fake name; the call sites pass (composer, setter, value). */
object Updater {
    /**
     * Updater(composer).set(value, setter): applies value to the current node with setter when the
     * node is new or the remembered value differs.
     */
    @JvmStatic
    fun <N, V> set(composer: Composer, setter: N.(V) -> Unit, value: V) {
        RealUpdater<N>(composer).set(value, setter)
    }
}
