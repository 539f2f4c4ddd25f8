package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** `ClipKt.clip` under another name: `clip(modifier, shape)` = [F2.f2_2.a]. */
object Clipping {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = F2.f2_2.a(modifier, shape)
}
