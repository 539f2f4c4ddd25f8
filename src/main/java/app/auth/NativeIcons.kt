/*
 * Wraps four material icon vectors behind plain functions, two of them from the auto-mirrored set.
 */
package app.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

/** The menu and avatar icons of the group and conversation lists. */
object NativeIcons {
    /**
     * Auto-mirrored icons flip in right-to-left layouts, so chat and exit point the right way
     * there; person and trash have no direction.
     */
    fun chat(): ImageVector = Icons.AutoMirrored.Filled.Chat

    fun person(): ImageVector = Icons.Filled.Person

    fun trash(): ImageVector = Icons.Filled.Delete

    fun exit(): ImageVector = Icons.AutoMirrored.Filled.ExitToApp
}
