package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.Outlined.Flag`. Message menu "report". The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object r5 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.Flag
}
