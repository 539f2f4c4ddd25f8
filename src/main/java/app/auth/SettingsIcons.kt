package app.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Headphones
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.material.icons.outlined.Vibration
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.ui.graphics.vector.ImageVector

// The icons of the settings screens (menu rows and card headers). icon() is the name
// SettingsScreens.kt uses, imageVector() the one SettingsMenuItems uses.

/** Account and security card ("Compte et sécurité"). */
object AccountIcons {
    fun icon(): ImageVector = Icons.Outlined.Lock
    fun imageVector(): ImageVector = icon()
}

/** Header icon of the language and public room cards. */
object CardStyle {
    fun icon(): ImageVector = Icons.Outlined.Language
    fun imageVector(): ImageVector = icon()
}

/** Haptic feedback ("Retours haptiques"). */
object HapticIcons {
    fun icon(): ImageVector = Icons.Outlined.Vibration
    fun imageVector(): ImageVector = icon()
}

/** Help, support and about rows. */
object HelpIcons {
    fun icon(): ImageVector = Icons.Outlined.HelpOutline
    fun imageVector(): ImageVector = icon()
}

/** Last.fm connection. */
object LastfmIcons {
    fun icon(): ImageVector = Icons.Outlined.Headphones
    fun imageVector(): ImageVector = icon()
}

/** Notifications. */
object NotificationIcons {
    fun icon(): ImageVector = Icons.Outlined.Notifications
    fun imageVector(): ImageVector = icon()
}

/** Privacy and display rows; visibility() is the open eye of the password fields. */
object PrivacyIcons {
    fun icon(): ImageVector = Icons.Outlined.Visibility
    fun imageVector(): ImageVector = icon()
    fun visibility(): ImageVector = Icons.Outlined.Visibility
}

/** Profile ("Mon profil"). */
object ProfileIcons {
    fun icon(): ImageVector = Icons.Outlined.Person
    fun imageVector(): ImageVector = icon()
}

/** Message translation. */
object TranslationIcons {
    fun icon(): ImageVector = Icons.Outlined.Translate
    fun imageVector(): ImageVector = icon()
}
