package layout

import androidx.compose.foundation.layout.Arrangement

/** `Arrangement` under another name: `spacedBy(dp)` = [Arrangements.spacedBy]. */
object Spacing {
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangements.spacedBy(space)
}
