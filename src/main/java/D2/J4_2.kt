package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.Outlined.Edit`. Message menu "Modifier". The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object J4_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.Edit
}
