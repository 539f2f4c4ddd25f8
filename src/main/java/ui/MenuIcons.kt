/*
 * Gives each conversation menu entry its Material outlined icon through an object whose vector()
 * returns the library's ImageVector.
 */
package ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the conversation menu entries. */
object ChatIcon {
    /**
     * The auto-mirrored variant, so the chat bubble flips in right-to-left layouts.
     */
    fun vector(): ImageVector = Icons.AutoMirrored.Outlined.Chat
}

object ProfileIcon {
    fun vector(): ImageVector = Icons.Outlined.Person
}

object PinIcon {
    fun vector(): ImageVector = Icons.Outlined.PushPin
}

object BlockIcon {
    fun vector(): ImageVector = Icons.Outlined.Block
}

object DeleteIcon {
    fun vector(): ImageVector = Icons.Outlined.Delete
}
