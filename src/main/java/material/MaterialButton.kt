/*
 * Takes a button's click handler and content as untyped objects and passes them unchanged to
 * P.n1_2.k, together with the modifier, enabled flag, shape, colours, padding and composer masks.
 * MaterialText.textButton makes the identical call.
 */
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** material3 `TextButton` under another name (same R8-reduced 7-value-argument shape): `render(…)` = [P.n1_2.k]. */
object MaterialButton {
    @JvmStatic
    fun render(
        onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = P.n1_2.k(onClick, modifier, enabled, shape, colors, contentPadding, content, composer, changed, default)
}
