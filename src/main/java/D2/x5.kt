package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.Outlined.Translate`. Message menu "translate". The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object x5 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.Translate
}
