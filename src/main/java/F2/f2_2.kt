/*
 * Clips a modifier chain to a shape: a appends clip(shape), so content drawn after it is cut to
 * that outline.
 */
package F2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Obfuscated `androidx.compose.ui.draw.ClipKt`: `a(modifier, shape)` = `modifier.clip(shape)`. */
object f2_2 {
    @JvmStatic
    fun a(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
