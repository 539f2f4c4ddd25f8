package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

/**
 * Obfuscated layout-modifier facade: `e(modifier, onSizeChanged)` = `onSizeChanged`. Read from its
 * one call site, a modifier that remembers an Int (initially -1) next to a LazyListState and a
 * coroutine scope, the usual way to keep a list in place when its height changes.
 */
object a_2 {
    @JvmStatic
    fun e(modifier: Modifier?, onSizeChanged: (IntSize) -> Unit): Modifier = (modifier ?: Modifier).onSizeChanged(onSizeChanged)
}
