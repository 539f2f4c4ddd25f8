package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.Outlined.ContentCopy`. Message menu "Copier". The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object G4_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.ContentCopy
}
