package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Devices
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Search
import androidx.compose.ui.graphics.vector.ImageVector

/*
 * The app's outlined Material icons. The "...Provider" objects hand out a ready vector
 * (getIcon()); the "...Holder" objects are the caches the screens fill on first use, building
 * the path themselves (icon stays null until then).
 */

/** Copy (message, conversation and backup-code menus). */
object CopyIcon {
    fun vector(): ImageVector = Icons.Outlined.ContentCopy
    fun get(): ImageVector = vector()
}

/** Shown in place of [CopyIcon] once the text was copied. */
object CopiedIcon {
    fun vector(): ImageVector = Icons.Outlined.Check
    fun get(): ImageVector = vector()
}

/** Edit (own message, own profile). */
object EditIcon {
    fun vector(): ImageVector = Icons.Outlined.Edit
}

/** A person (another user's profile: send a message). */
object PersonIcon {
    fun vector(): ImageVector = Icons.Outlined.Person
}

object CloseIconProvider {
    fun getIcon(): ImageVector = Icons.Outlined.Close
}

object SearchIconProvider {
    fun getIcon(): ImageVector = Icons.Outlined.Search
}

object GroupsIconProvider {
    fun getIcon(): ImageVector = Icons.Outlined.Groups
}

object MoreIconProvider {
    fun getIcon(): ImageVector = Icons.Outlined.MoreVert
}

object ArrowDownIconHolder {
    @JvmField var icon: ImageVector? = null
}

object CalendarMonthIconHolder {
    @JvmField var icon: ImageVector? = null
}

object EmailIconHolder {
    @JvmField var icon: ImageVector? = null
}

object KeyboardArrowUpIconHolder {
    @JvmField var icon: ImageVector? = null
}

object ShareIconHolder {
    @JvmField var icon: ImageVector? = null
}

/** Settings rows: two-factor authentication and password. */
val lockIcon: ImageVector get() = Icons.Outlined.Lock

/** Settings row: connected devices. */
val devicesIcon: ImageVector get() = Icons.Outlined.Devices
