package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** `BoxKt.Box(modifier, composer, changed)`: the overload of `Box` with no content. */
object Boxes {
    @JvmStatic
    fun Box(modifier: Modifier, composer: Composer, changed: Int) {
        P.n3.compose(composer) { Box(modifier) }
    }
}
