/*
 * Renders a material3 Icon from raw JVM arguments: the first a decodes the default mask and packed
 * tint, then runs Icon in the given composer via n3.compose; the second passes a Color tint's bits
 * to it.
 */
package P

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated `androidx.compose.material3.IconKt`: [a] is `Icon(imageVector, contentDescription, modifier, tint)` (`Icon-ww6aTOc`). */
object d1_2 {
    @JvmStatic
    fun a(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) {
        // Bit i set means parameter i was defaulted: bit 2 is modifier, bit 3 tint, so default 8
        // uses LocalContentColor.
        fun d(i: Int) = default and (1 shl i) != 0
        n3.compose(composer) {
            // A null modifier also falls back to Modifier, even with bit 2 clear.
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = if (d(2) || modifier == null) Modifier else modifier,
                tint = if (d(3)) LocalContentColor.current else n3.color(tint),
            )
        }
    }
    // The same Icon with the tint given as a Color (FiltersBar passes ColorPalette.accent/muted).
    @JvmStatic
    fun a(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: androidx.compose.ui.graphics.Color,
        composer: Composer, changed: Int, default: Int,
    ) = a(imageVector, contentDescription, modifier, tint.value.toLong(), composer, changed, default)
}
