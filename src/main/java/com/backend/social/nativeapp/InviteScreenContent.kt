/*
 * Builds the invite card: a spinner while statusState holds null, then either a founder badge with
 * its number or a referral progress bar, the remaining free founder spots, and share and copy-link
 * buttons. The status is read from statusState on each composition, so the caller fills or
 * replaces it and the card recomposes. inviteCode, session and context are only handed on to
 * shareInvite and copyInviteLink.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Carte d'invitation ; `embedded` ajoute le message d'accueil et le bouton « plus tard ». */
@Composable
internal fun InviteScreenContent(
    session: NativeSession, inviteCode: String, context: Context,
    shareLabel: String, embedded: Boolean, statusState: MutableState<FounderStatus?>, message: String,
    showMessage: (String) -> Unit,
    onSkip: () -> Unit,
) {
    Surface(shape = RoundedCornerShape(24.dp), color = ColorPalette.surface) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(22.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Read into a local so the smart cast to non-null after the null check holds for the
            // rest of the block; a MutableState property cannot be smart-cast.
            val status = statusState.value
            if(embedded) {
                Text(Translations.translateWithFallback("invite_welcome_title", "Bienvenue ! Tu invites un pote ?"), color = ColorPalette.textPrimary, fontSize = 19.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text(Translations.translateWithFallback("invite_welcome_desc", "Envoie-lui ton lien : vous pourrez discuter dès qu'il arrive."), color = ColorPalette.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
            }
            // Null means the status has not arrived yet; the buttons stay hidden until it does, so
            // nothing can be shared or copied without a status.
            if(status == null) {
                CircularProgressIndicator(modifier = Modifier.padding(24.dp), color = ColorPalette.primary)
            } else {
                // Any positive founderNumber counts as founder; zero or a negative value falls
                // through to the referral progress view.
                if(status.founderNumber > 0) {
                    FounderBadge(status.founderNumber, 132)
                    // Placeholders are replaced after translation, so each translated string must
                    // keep {number} literally.
                    Text(Translations.translateWithFallback("founder_medal_caption", "Fondateur n°{number} de Backend Social").replace("{number}", status.founderNumber.toString()), color = Gold, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                    Text(Translations.translateWithFallback("invite_is_founder", "Tu es Fondateur ! Invite tes potes pour qu'ils le deviennent aussi."), color = ColorPalette.textMuted, fontSize = 13.sp, textAlign = TextAlign.Center)
                } else {
                    FounderBadge(0, 110, Modifier.alpha(0.5f))
                    Text(Translations.translateWithFallback("invite_title", "Invite tes potes"), color = ColorPalette.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                    // Capped at the goal so the text never reads past it: 7 referrals with a goal
                    // of 5 shows 5/5, and 2 with a goal of 5 shows 2/5.
                    val count = status.referrals.coerceAtMost(status.referralsNeeded)
                    Text(Translations.translateWithFallback("invite_progress", "{count}/{goal} potes inscrits avec ton lien").replace("{count}", count.toString()).replace("{goal}", status.referralsNeeded.toString()), color = ColorPalette.textSecondary, fontSize = 13.sp)
                    // The bar uses the same capped count, so for a positive goal it stays between
                    // 0 and 1: 2 of 5 gives 0.4.
                    LinearProgressIndicator(
                        progress = { status.referrals.coerceAtMost(status.referralsNeeded).toFloat() / status.referralsNeeded.toFloat() },
                        modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)),
                        color = FounderProgressColor,
                        trackColor = ColorPalette.track,
                        strokeCap = StrokeCap.Butt,
                        gapSize = 0.dp,
                    )
                }
                // The spots line disappears once spotsLeft reaches zero.
                if(status.spotsLeft > 0) {
                    Text(Translations.translateWithFallback("invite_spots_left", "Encore {count} places Fondateur gratuites").replace("{count}", status.spotsLeft.toString()), color = ColorPalette.accent, fontSize = 12.sp, textAlign = TextAlign.Center)
                }
                Spacer(Modifier.height(4.dp))
                // shareLabel serves both as the button text and as shareInvite's last argument.
                Button(
                    onClick = { shareInvite(context, session, status, inviteCode, shareLabel) },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.buttonContainer),
                ) { Text(shareLabel, fontWeight = FontWeight.Bold) }
                // showMessage(message) runs right after copyInviteLink returns, with the
                // caller-supplied text, whatever the copy did.
                TextButton(onClick = { copyInviteLink(context, status, session); showMessage(message) }) { Text(Translations.translateWithFallback("invite_copy", "Copier le lien")) }
                if(embedded) TextButton(onClick = { onSkip() }) { Text(Translations.translateWithFallback("invite_skip", "Plus tard"), color = ColorPalette.textMuted) }
            }
        }
    }
}
