package app.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material.icons.outlined.Security
import androidx.compose.material.icons.outlined.WavingHand
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of the first onboarding slide ("Bienvenue"). */
fun welcomeIcon(): ImageVector = Icons.Outlined.WavingHand

/** Icon of the security onboarding slide ("Sécurité"). */
fun securityIcon(): ImageVector = Icons.Outlined.Security

/** Icon of the onboarding card "Parler à quelqu'un" (random chat). */
object GroupIcons {
    val icon: ImageVector get() = Icons.Outlined.Groups
}

/** Icon of the onboarding card "Invite tes potes". */
object InviteIcons {
    val icon: ImageVector get() = Icons.Outlined.PersonAdd
}
