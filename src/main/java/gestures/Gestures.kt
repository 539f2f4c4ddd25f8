/*
 * Runs Compose's tap detection inside a pointer-input coroutine, with the tap handler passed in as
 * an untyped object.
 */
package gestures

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** `TapGestureDetectorKt.detectTapGestures` with only `onTap` given: `detect(scope, onTap)` (suspend). */
object Gestures {
    @JvmStatic
    suspend fun detect(scope: PointerInputScope, onTap: Any) {
        scope.detectTapGestures(onTap = P.n3.cast<(Offset) -> Unit>(onTap))
    }
}
