package D2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** R8 outline of a material-icons getter with the receiver dropped: `a()` = `Icons.Outlined.Search`. Search entry of the chat screen. The icon style (Outlined/Filled) is not recoverable from the call site; Outlined matches the neighbouring icons. */
object q5 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.Search
}
