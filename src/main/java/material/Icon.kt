package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 `Icon(imageVector, contentDescription, modifier, tint)` under another name (called as `Icon(…)`): [P.d1_2.a]. */
object Icon {
    @JvmStatic
    operator fun invoke(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = P.d1_2.a(imageVector, contentDescription, modifier, tint, composer, changed, default)

    /** [invoke] with the tint given as a [androidx.compose.ui.graphics.Color]. */
    @JvmStatic
    operator fun invoke(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?,
        tint: androidx.compose.ui.graphics.Color, composer: Composer, changed: Int, default: Int,
    ) = invoke(imageVector, contentDescription, modifier, tint.value.toLong(), composer, changed, default)
}
