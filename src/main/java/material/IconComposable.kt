/*
 * Provides two icon overloads that end in one call to P.d1_2.a. The Color variant converts its
 * tint with tint.value.toLong() and re-enters the Long variant, so a tint given either way arrives
 * as the same Long.
 */
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 `Icon` under another name: `icon(…)` = [P.d1_2.a]. */
object IconComposable {
    /**
     * The vector, description, nullable modifier, tint and both composer masks all pass through
     * untouched.
     */
    @JvmStatic
    fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = P.d1_2.a(imageVector, contentDescription, modifier, tint, composer, changed, default)

    /** [icon] with the tint given as a [androidx.compose.ui.graphics.Color]. */
    @JvmStatic
    fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?,
        tint: androidx.compose.ui.graphics.Color, composer: Composer, changed: Int, default: Int,
    ) = icon(imageVector, contentDescription, modifier, tint.value.toLong(), composer, changed, default)
}
