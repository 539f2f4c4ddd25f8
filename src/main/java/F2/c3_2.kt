/*
 * Suspending scroll helper: a animates the state by value pixels and returns the distance
 * consumed, so it must be called from a coroutine.
 */
package F2

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy

/** Obfuscated `androidx.compose.foundation.gestures.ScrollExtensionsKt`: `a(state, value)` = `state.animateScrollBy(value)` (suspend). */
object c3_2 {
    @JvmStatic
    suspend fun a(state: ScrollableState, value: Float): Float = state.animateScrollBy(value)
}
