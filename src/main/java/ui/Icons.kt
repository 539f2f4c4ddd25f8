package ui

import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.ui.graphics.vector.ImageVector

/** compose: the material icons the send button draws (SendButtonContent): `send()` = `Icons.AutoMirrored.Filled.Send`. */
object Icons {
    @JvmStatic
    fun send(): ImageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.Send
}
