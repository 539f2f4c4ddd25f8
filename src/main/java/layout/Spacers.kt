package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** `SpacerKt.Spacer(modifier)`, called as `Spacer(composer, modifier)`: R8 swapped the arguments and dropped `$changed`. */
object Spacers {
    @JvmStatic
    fun Spacer(composer: Composer, modifier: Modifier) {
        P.n3.compose(composer) { Spacer(modifier) }
    }
}
