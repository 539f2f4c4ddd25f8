/*
 * Gives Java callers a remembered vertical scroll state and the modifier that uses it: b creates
 * the state during composition and c attaches it to a modifier chain.
 */
package F2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Obfuscated `androidx.compose.foundation.ScrollKt`: `b(composer)` = `rememberScrollState()`, `c(modifier, state)` = `modifier.verticalScroll(state)`. */
object U2_2 {
    @JvmStatic
    fun b(composer: Composer): ScrollState {
        var state: ScrollState? = null
        P.n3.compose(composer) { state = rememberScrollState() }
        // The value is non-null only if the block above ran and assigned state; otherwise !!
        // throws.
        return state!!
    }

    @JvmStatic
    fun c(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
