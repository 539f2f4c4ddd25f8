/*
 * Renders the label of an action button, choosing its look by kind and its wording by the invite
 * flag. Kind 0 shows one red text, either the invite or the confirm label. Every other kind shows
 * an icon next to a semibold text: the edit icon with "edit profile" when invite is true, or the
 * person icon with "send message" when it is false. Because the class also implements Function3,
 * it can be passed where a composable content lambda is expected. The three-argument invoke casts
 * its first argument to RowScope and calls the one-argument invoke inside the block passed to
 * P.n3.compose.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import icons.EditIcon
import icons.PersonIcon

class ActionButtonContent(
    val kind: Int,
    val invite: Boolean,
) : Function3<Any?, Composer, Int, Unit> {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Only 0 selects the plain-text label, so 1, 2 or any other value all take the
        // icon-and-text branch.
        when (kind) {
            0 -> {
                val res = if (invite) {
                    translate("groups_invite_send", "Inviter")
                } else {
                    translate("confirm_btn", "Confirmer")
                }
                Text(
                    text = res,
                    color = paletteRed1,
                )
            }
            else -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The null contentDescription marks the icon as decorative, so the text beside
                    // it is the only label a screen reader gets.
                    Icon(
                        imageVector = if (invite) EditIcon.vector() else PersonIcon.vector(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )
                    val res2 = if (invite) {
                        translate("profile_edit_button", "Modifier le profil")
                    } else {
                        translate("profile_message_button", "Envoyer un message")
                    }
                    Text(
                        text = res2,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }

    // compose: the class is also the compiled content lambda InviteScreenLambda hands to
    // rememberComposableLambda for its confirm button (kind 0).
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = P.n3.compose(composer) { this(scope as RowScope) }
}
