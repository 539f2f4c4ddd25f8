/*
 * Gives Java ButtonDefaults' content padding and button colours built from a packed container
 * colour.
 */
package P

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer

/** Obfuscated `androidx.compose.material3.ButtonDefaults`: field [a] = `ContentPadding`, `a(color, composer)` = `buttonColors(containerColor = color)`. */
object u_2 {
    @JvmField
    val a: PaddingValues = ButtonDefaults.ContentPadding

    @JvmStatic
    fun a(containerColor: Long, composer: Composer): ButtonColors {
        var colors: ButtonColors? = null
        // buttonColors is composable, so it runs through n3.compose, which invokes the body at
        // once; colors is set before the !! reads it.
        n3.compose(composer) { colors = ButtonDefaults.buttonColors(containerColor = n3.color(containerColor)) }
        return colors!!
    }
}
