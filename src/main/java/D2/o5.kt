package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.AutoMirrored.Filled.Reply`. Start-to-end swipe background (the accent-coloured action opposite Delete); which icon it was is a guess (Reply). A different class from D4_2, so a different icon or style. */
object o5 {
    @JvmStatic
    fun a(): ImageVector = Icons.AutoMirrored.Filled.Reply
}
