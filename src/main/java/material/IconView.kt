/*
 * Provides a single draw entry that passes the vector, description, modifier, Long tint and
 * composer masks to P.d1_2.a unchanged. It has no Color-typed overload.
 */
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 `Icon` under another name: `draw(…)` = [P.d1_2.a]. */
object IconView {
    @JvmStatic
    fun draw(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = P.d1_2.a(imageVector, contentDescription, modifier, tint, composer, changed, default)
}
