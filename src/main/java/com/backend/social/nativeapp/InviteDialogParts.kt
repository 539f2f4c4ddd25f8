package com.backend.social.nativeapp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Body of InviteDialog: the founder badge, the founder progress when [enabled], the invite link
 * once loaded (a spinner before), "share" (system share sheet with [shareText] and the link) and
 * "copy" (clipboard, then [copiedLabel] through [onMessage]); each tap gives a click vibration.
 */
@Composable
fun InviteDialogContent(
    enabled: Boolean,
    haptic: HapticsController,
    shareText: String,
    context: Context,
    shareLabel: String,
    onMessage: (String) -> Unit,
    copiedLabel: String,
    onDismiss: () -> Unit,
    inviteLink: MutableState<Any?>,
) {
    val status = inviteLink.value as NativeFounderStatus?
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(NativeColors.dialogBackground).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        FounderBadge(status?.founderNumber ?: 0, 96.dp)
        Text(LocalStrings.text("invite_title", "Invite tes potes"), color = NativeColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        if (status == null) {
            CircularProgressIndicator(color = FounderGold)
            return@Column
        }
        if (enabled) {
            Text(
                "${status.referrals} / ${status.referralsNeeded}",
                color = FounderGoldLight, fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
            )
        }
        Text(status.inviteUrl, color = NativeColors.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
        InviteButton(shareLabel) {
            haptic.vibrateClick()
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$shareText ${status.inviteUrl}")
            context.startActivity(Intent.createChooser(send, shareLabel).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        InviteButton(LocalStrings.text("invite_copy", "Copier le lien")) {
            haptic.vibrateClick()
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("invite", status.inviteUrl))
            onMessage(copiedLabel)
        }
        Text(
            LocalStrings.text("close", "Fermer"), color = NativeColors.textMuted, fontSize = 14.sp,
            modifier = Modifier.clickable(onClick = onDismiss).padding(8.dp),
        )
    }
}

@Composable
private fun InviteButton(label: String, onClick: () -> Unit) {
    Text(
        label, color = FounderCream, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(FounderGoldDark)
            .clickable(onClick = onClick).padding(vertical = 12.dp),
    )
}
