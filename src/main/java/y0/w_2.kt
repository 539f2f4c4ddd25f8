package y0

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Obfuscated `androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt`:
 * `a(modifier, key, block)` = `modifier.pointerInput(key, block)`, the block being a
 * `suspend PointerInputScope.() -> Unit` passed untyped.
 */
object w_2 {
    @JvmStatic
    fun a(modifier: Modifier, key: Any?, block: Any): Modifier {
        val handler = P.n3.cast<suspend PointerInputScope.() -> Unit>(block)
        return modifier.pointerInput(key) { handler(this) }
    }
}
