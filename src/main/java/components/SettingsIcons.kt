/*
 * Exposes outlined Material icons as top-level read-only properties. Each getter has no backing
 * field and reads its Icons.Outlined member on every access.
 */
package components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material.icons.outlined.Security
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the account screen: its header and the menu rows (Profil, Sécurité, …). */
val FeatureIcon: ImageVector get() = Icons.Outlined.AutoAwesome
/**
 * Because each property is a getter rather than a stored value, changing the Icons.Outlined member
 * here changes every screen that reads it.
 */
val ProfileIcon: ImageVector get() = Icons.Outlined.Person
val SecurityIcon: ImageVector get() = Icons.Outlined.Security
val PrivacyIcon: ImageVector get() = Icons.Outlined.PrivacyTip
val NotificationsIcon: ImageVector get() = Icons.Outlined.Notifications
val LanguageIcon: ImageVector get() = Icons.Outlined.Language
