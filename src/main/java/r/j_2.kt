package r

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * The outlined first-composition branch of `rememberCoroutineScope()`: `c(scope, composer)` wraps
 * the scope made by `T.d_2.y` in its canceller and stores that in the current slot.
 */
object j_2 {
    @JvmStatic
    fun c(scope: CoroutineScope, composer: Composer): T.x_2 {
        val holder = T.x_2(scope)
        composer.updateRememberedValue(holder)
        return holder
    }
}
