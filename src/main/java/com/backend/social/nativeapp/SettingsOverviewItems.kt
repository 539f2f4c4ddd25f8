package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.vector.ImageVector
import app.chat.drawDivider

// The rows and cards of the settings overview (settingsContent's "overview" section) and the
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
 * Body of settingsCard: NotificationCardContent kind 1 (the icon and title, a divider, the card's own
 * content, then the request status when there is one).
 */
@Composable
fun SettingsCardBody(content: @Composable ColumnScope.() -> Unit, status: ActionFeedback?, icon: ImageVector, title: String) =
    NotificationCardContent(content as ComposableLambda, status, icon, title)(null, currentComposer, 0)
