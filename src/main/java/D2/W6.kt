package D2

import android.widget.ImageView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.auth.GifPicker
import app.auth.ImageFromBytes

/**
 * Obfuscated image facade: [a] is app.auth.ImageFromBytes(bytes, modifier, animated), [b] is
 * app.auth.GifPicker(url, modifier, animated) (the `$default` bits number the original parameters),
 * [d] the scale type of the GIF ImageView.
 */
object W6 {
    @JvmStatic
    fun a(bytes: ByteArray, modifier: Modifier?, animated: Boolean, composer: Composer, changed: Int, default: Int) {
        fun d(i: Int) = default and (1 shl i) != 0
        P.n3.compose(composer) {
            ImageFromBytes(bytes, if (d(1) || modifier == null) Modifier else modifier, if (d(2)) true else animated)
        }
    }

    @JvmStatic
    fun b(url: String?, modifier: Modifier?, animated: Boolean, composer: Composer, changed: Int, default: Int) {
        fun d(i: Int) = default and (1 shl i) != 0
        P.n3.compose(composer) {
            GifPicker(url, if (d(1) || modifier == null) Modifier else modifier, if (d(2)) true else animated)
        }
    }

    @JvmStatic
    fun d(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
}
