package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Reply
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.AutoMirrored.Outlined.Reply`. Message menu "reply". The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object D4_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.AutoMirrored.Outlined.Reply
}
