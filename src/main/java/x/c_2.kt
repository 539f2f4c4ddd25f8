package x

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Obfuscated `SpacerKt`: `b(composer, modifier)` = `Spacer(modifier)`, see [layout.Spacers.Spacer]. */
object c_2 {
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) = layout.Spacers.Spacer(composer, modifier)
}
