/*
 * Renders one of eight small Compose UI blocks, chosen by the integer variant, as a lambda that
 * takes one argument: a feature card, an onboarding button label, a conversation body, a
 * verification button label, privacy toggles, an info panel, a profile header and a settings menu.
 * Each branch casts first and second to the types it needs, so a caller must pair each variant
 * with matching arguments, or composition throws ClassCastException. Click handlers are built from
 * the untyped callbacks as PrivacyToggleCallback or NavigateAction wrappers with a fixed integer
 * code, and each is held in remember keyed on its callback. Visible text goes through
 * StringResources, is given with a French fallback, or is written in French directly.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.Avatar
import components.ConversationPlaceholder
import components.EmptyState
import components.FeatureIcon
import components.LanguageIcon
import components.NotificationsIcon
import components.PrivacyIcon
import components.ProfileIcon
import components.SecurityIcon
import app.chat.SettingsScreens
import com.backend.social.nativeapp.NativeColors as ColorPalette

// Composable content blocks shared by the onboarding, chat and settings screens;
// variant selects the block, first and second are its arguments.
@Suppress("UNCHECKED_CAST")
class SocialScreenLambda(
    val first: Any?,
    val variant: Int,
    val second: Any?
) : @Composable (Any?) -> Unit {
    /**
     * The scope argument is never read, so output depends only on the constructor values; each
     * call recomposes the branch picked by variant.
     */
    @Composable
    override fun invoke(scope: Any?) {
        // Any value outside 0 to 6, negatives included, reaches the settings menu branch, which
        // needs first to be a one-argument function and second a no-argument function.
        when (variant) {
            // Feature card: first and second are keys or strings passed through
            // StringResources.translate as the title and the smaller amber subtitle.
            0 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(22.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon is decorative, so contentDescription is null and screen readers
                    // skip it.
                    Icon(
                        FeatureIcon,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = ColorPalette.paletteRed1
                    )
                    Spacer(Modifier.height(9.dp))
                    Text(StringResources.translate(first as String), fontWeight = FontWeight.SemiBold)
                    Text(
                        StringResources.translate(second as String),
                        color = ColorPalette.paletteAmber3,
                        fontSize = 13.sp
                    )
                }
            }

            1 -> {
                // second is the page list and first its pager; every page before the last shows
                // "next" and the last shows "later". With three pages lastIndex is 2, so pages 0
                // and 1 get "Suivant" and page 2 gets "Plus tard"; an empty list has lastIndex -1,
                // so it always shows "later".
                val label = if ((first as PagerState).currentPage < (second as List<*>).lastIndex) {
                    StringResources.translateWithFallback("onboarding_next", "Suivant")
                } else {
                    StringResources.translateWithFallback("onboarding_later", "Plus tard")
                }
                Text(label, fontWeight = FontWeight.SemiBold)
            }

            2 -> {
                // Reading value during composition subscribes this block to the state, so flipping
                // it recomposes between the empty state and the placeholder.
                if ((second as MutableState<Boolean>).value) {
                    // first is the name placed in the prompt that invites a first message.
                    EmptyState(
                        "Nouvelle conversation",
                        "\u00c9cris un premier message \u00e0 " + (first as String) + "."
                    )
                } else {
                    ConversationPlaceholder()
                }
            }

            3 -> {
                // Checks run in order: an active verification, judged by
                // SettingsScreens.isVerifying on first, overrides the mode in second; otherwise
                // mode "setup" gives "Continuer" and any other value gives "Confirmer".
                Text(
                    if (SettingsScreens.isVerifying(first as MutableState<Boolean>)) {
                        "V\u00e9rification\u2026"
                    } else if ((second as MutableState<String>).value == "setup") {
                        "Continuer"
                    } else {
                        "Confirmer"
                    },
                    color = ColorPalette.paletteRed1
                )
            }

            4 -> {
                // first supplies the current switch values, and second is the change handler cast
                // to a two-argument function whose parameter types are not checked.
                val profile = first as UserProfile
                val onChange = second as Function2<*, *, *>
                // Each row pairs onChange with its own code: 0 for DMs, 1 for group invites, 2 for
                // search visibility and 3 for online status. A reordered row must keep its code
                // with its profile field.
                SettingsScreens.ToggleRow(
                    "Accepter les messages priv\u00e9s (DM)",
                    profile.acceptDms,
                    remember(onChange) { PrivacyToggleCallback(onChange, 0) }
                )
                SettingsScreens.ToggleRow(
                    "Accepter les invitations dans les groupes",
                    profile.acceptGroupInvites,
                    remember(onChange) { PrivacyToggleCallback(onChange, 1) }
                )
                SettingsScreens.ToggleRow(
                    "Me rendre visible dans la recherche",
                    profile.allowSearch,
                    remember(onChange) { PrivacyToggleCallback(onChange, 2) }
                )
                SettingsScreens.ToggleRow(
                    "Afficher mon statut en ligne",
                    profile.showOnline,
                    remember(onChange) { PrivacyToggleCallback(onChange, 3) }
                )
            }

            // Info panel: the description is followed by a full-width primary button running first
            // and a text button running second, with their labels taken from InfoButtonContents.
            5 -> {
                Text(
                    StringResources.translateWithFallback(
                        "info_description",
                        "Des guides pour d\u00e9marrer, prot\u00e9ger votre compte et suivre les mises \u00e0 jour."
                    ),
                    color = ColorPalette.paletteAmber3,
                    fontSize = 13.sp
                )
                Button(
                    onClick = first as () -> Unit,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.paletteRed1),
                    content = InfoButtonContents.primary
                )
                TextButton(
                    onClick = second as () -> Unit,
                    modifier = Modifier.fillMaxWidth(),
                    content = InfoButtonContents.secondary
                )
            }

            // Profile header card: second is the profile shown and first is the navigation
            // function used by the edit button below.
            6 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(13.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val profile = second as UserProfile
                        val username = profile.username
                        // Avatar gets the image URL, the username, a size of 70 and the showOnline
                        // flag.
                        Avatar(profile.avatarUrl, username, 70, profile.showOnline)
                        // weight(1f) lets the name column take the remaining width, so the chevron
                        // stays at the right edge, and maxLines = 1 cuts long names to one line.
                        Column(Modifier.weight(1f)) {
                            Text(username, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                            // The handle is the username with an "@" prefix; no separate handle
                            // field is read.
                            Text(
                                "@" + username,
                                color = ColorPalette.paletteAmber3,
                                fontSize = 13.sp,
                                maxLines = 1
                            )
                            Row(
                                modifier = Modifier.padding(top = 7.dp),
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A 7 dp green dot clipped to a circle, drawn next to the "En
                                // ligne" label.
                                Box(
                                    Modifier.size(7.dp)
                                        .clip(CircleShape)
                                        .background(ColorPalette.onlineDot)
                                )
                                Text(
                                    StringResources.translate("En ligne"),
                                    color = Color(0xFFB9E9C8),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                        // The chevron shows the header leads to another screen, though only the
                        // edit row below has a click handler.
                        Text("\u203a", color = ColorPalette.paletteAmber3, fontSize = 26.sp)
                    }
                    val navigate = first as Function1<*, *>
                    // Modifier order matters here: clip and background come before clickable so
                    // the ripple stays inside the rounded shape, and padding comes after so the
                    // whole padded area responds to taps.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(13.dp))
                            .background(ColorPalette.buttonSurface)
                            .clickable(onClick = remember(navigate) { NavigateAction(navigate, 9) })
                            .padding(horizontal = 14.dp, vertical = 11.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            ProfileIcon,
                            contentDescription = null,
                            modifier = Modifier.size(17.dp),
                            tint = ColorPalette.paletteRed1
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            StringResources.translate("Modifier le profil"),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }

            else -> {
                // Settings menu: items pass codes 10 to 15 to NavigateAction in the order shown,
                // and dividers go only between items.
                val navigate = first as Function1<*, *>
                SettingsScreens.MenuItem(
                    ProfileIcon,
                    "Profil",
                    onClick = remember(navigate) { NavigateAction(navigate, 10) }
                )
                SettingsScreens.MenuDivider()
                SettingsScreens.MenuItem(
                    SecurityIcon,
                    "S\u00e9curit\u00e9",
                    onClick = remember(navigate) { NavigateAction(navigate, 11) }
                )
                SettingsScreens.MenuDivider()
                SettingsScreens.MenuItem(
                    PrivacyIcon,
                    "Confidentialit\u00e9",
                    onClick = remember(navigate) { NavigateAction(navigate, 12) }
                )
                SettingsScreens.MenuDivider()
                SettingsScreens.MenuItem(
                    NotificationsIcon,
                    "Centre de notifications",
                    onClick = second as () -> Unit
                )
                SettingsScreens.MenuDivider()
                // This item shares the bell icon with the notification centre but uses code 13,
                // not second.
                SettingsScreens.MenuItem(
                    NotificationsIcon,
                    "Notifications",
                    onClick = remember(navigate) { NavigateAction(navigate, 13) }
                )
                SettingsScreens.MenuDivider()
                SettingsScreens.MenuItem(
                    LanguageIcon,
                    "Langue",
                    onClick = remember(navigate) { NavigateAction(navigate, 14) }
                )
                SettingsScreens.MenuDivider()
                // Both language and public room items use LanguageIcon and differ only in label
                // and code.
                SettingsScreens.MenuItem(
                    LanguageIcon,
                    "Salon public",
                    onClick = remember(navigate) { NavigateAction(navigate, 15) }
                )
            }
        }
    }
}
