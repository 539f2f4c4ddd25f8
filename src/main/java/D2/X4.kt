package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.Outlined.PushPin`. Message menu "pin". The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object X4 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.PushPin
}
