package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth.SpacingUnits
import app.chat.drawDivider
import app.chat.showStatus

// a15: the rows and cards of the settings overview (settingsContent's "overview" section) and the
// body shared by every settings card.

/** settingsRow under the parameter names SettingsMenuItems uses: [label] is the title, [trailingLabel] the badge. */
@Composable
fun settingsRow(
    icon: ImageVector,
    label: String,
    trailingLabel: String? = null,
    onClick: () -> Unit,
) = app.chat.settingsRow(icon = icon, title = label, badge = trailingLabel, onClick = onClick)

/** The divider between two rows of a settings group (app.chat.drawDivider). */
@Composable
fun drawSeparator() = drawDivider()

/** A settings menu row's click: SettingsItemSource, which hands the row's section to [navigate]. */
class NavigateAction(navigate: Function1<*, *>, id: Int) : () -> Unit {
    private val source = SettingsItemSource(navigate, id)

    override fun invoke() {
        source.invoke()
    }
}

/** The two buttons of the help card (SocialScreenLambda variant 5): browse the guides, e-mail support. */
object InfoButtonContents {
    val primary: @Composable RowScope.() -> Unit = { SettingsComposables.browseButton(this) }
    val secondary: @Composable RowScope.() -> Unit = { SettingsComposables.supportEmailButton(this) }
}

/**
 * Top card of the overview (SocialScreenLambda variant 6): the avatar, the name and @username, the
 * online line, and the "Modifier le profil" button, which opens "profile" like the card itself.
 */
@Composable
fun ProfileOverviewCard(onSectionChange: (String) -> Unit, account: NativeAccount) =
    SocialScreenLambda(onSectionChange, 6, account)(null)

/**
 * The "COMPTE" group (SocialScreenLambda's settings menu): profile, security, privacy, the
 * notification centre ([onOpenNotifications]), notification settings, language and public room.
 */
@Composable
fun AccountGroupItems(onSectionChange: (String) -> Unit, onOpenNotifications: () -> Unit) {
    Column { SocialScreenLambda(onSectionChange, 7, onOpenNotifications)(null) }
}

/** The "CONNEXIONS" group: the Last.fm row of SettingsMenuItems. */
@Composable
fun ConnectionsGroupItems(onSectionChange: (String) -> Unit) {
    Column { SettingsMenuItems(0) { SettingsItemSource(onSectionChange, it)() }(this) }
}

/** The "PRÉFÉRENCES" group: haptics, display and (when available) message translation. */
@Composable
fun PreferencesGroupItems(onSectionChange: (String) -> Unit) {
    Column { SettingsMenuItems(1) { SettingsItemSource(onSectionChange, it)() }(this) }
}

/** The "AUTRES" group: help and support, about. */
@Composable
fun OtherGroupItems(onSectionChange: (String) -> Unit) {
    Column { SettingsMenuItems(2) { SettingsItemSource(onSectionChange, it)() }(this) }
}

/** The last group of the overview: the logout row, without chevron. */
@Composable
fun LogoutItem(onLogout: () -> Unit) {
    app.chat.settingsRow(
        icon = Icons.AutoMirrored.Outlined.Logout,
        title = "Se d\u00e9connecter",
        selected = true,
        showChevron = false,
        onClick = onLogout,
    )
}

/**
 * Body of settingsCard: the header (icon in its rounded box, then the title), the request status
 * when there is one, then the card's own content.
 */
@Composable
fun SettingsCardBody(
    content: @Composable ColumnScope.() -> Unit,
    status: ActionFeedback?,
    icon: ImageVector,
    title: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(NativeColors.iconSurface),
                contentAlignment = Alignment.Center,
            ) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = NativeColors.accent)
            }
            Text(
                text = Translations.text(title),
                fontSize = SpacingUnits.sp(16),
                fontWeight = FontWeight.Bold,
            )
        }
        showStatus(status)
        content()
    }
}
