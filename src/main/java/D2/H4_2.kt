package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.Outlined.Delete`. Message menu "delete" and the end-to-start swipe background. The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object H4_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.Delete
}
