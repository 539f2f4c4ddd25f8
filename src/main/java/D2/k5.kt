package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.Outlined.Notifications`. Notification centre entry / read notification. The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object k5 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.Notifications
}
