package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.Outlined.FilterList`. Filters button. The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object y5 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.FilterList
}
