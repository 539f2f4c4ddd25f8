package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/** `androidx.compose.foundation.layout.Arrangement`: `start` = `Arrangement.Start` (also read as `horizontal`, Row's default), `spacedBy(dp)`. */
object Arrangements {
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val horizontal: Arrangement.Horizontal = Arrangement.Start

    /** `Arrangement.spacedBy(space.dp)` (`spacedBy-0680j_4`). */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}
