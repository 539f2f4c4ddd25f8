package layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** `SpacerKt.Spacer` under another name: `spacer(composer, modifier)` = [Spacers.Spacer]. */
object ComposerHelpers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = Spacers.Spacer(composer, modifier)
}
