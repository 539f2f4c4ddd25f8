package D2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** R8-merged facade; here `FontKt.Font(resId, weight)` (`Font-YpTlLL0`, which Java cannot call by name). */
object Y5 {
    @JvmStatic
    fun a(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
