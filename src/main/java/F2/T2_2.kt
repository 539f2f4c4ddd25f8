package F2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Obfuscated `androidx.compose.foundation.ImageKt`: `b(bitmap, contentDescription, modifier,
 * composer, changed, default)` = `Image(bitmap, contentDescription, modifier)`; R8 dropped the
 * alignment, contentScale, alpha, colorFilter and filterQuality arguments its one call site defaults.
 */
object T2_2 {
    @JvmStatic
    fun b(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
        P.n3.compose(composer) {
            Image(bitmap, contentDescription, if (default and 4 != 0 || modifier == null) Modifier else modifier)
        }
    }
}
