@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pointer

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The packed values of a pointer change's position (an Offset) and of the pointer input area's size
 * (an IntSize), whose getters carry value-class-mangled names Java cannot call. In both the upper
 * 32 bits hold x / the width.
 */
object PointerSizes {
    @JvmStatic
    fun position(change: PointerInputChange): Long = change.position.packedValue

    @JvmStatic
    fun size(scope: PointerInputScope): Long = scope.size.packedValue
}
