package com.backend.social.nativeapp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** [FounderBadge] with its size given in dp as a plain number. */
@Composable
fun FounderBadge(number: Int, size: Int, modifier: Modifier = Modifier) {
    FounderBadge(number, size.dp, modifier)
}

/**
 * Shares [text] followed by the invite link (the founder status' invite_url) through the system
 * share sheet titled [chooserTitle], as the invite dialog does.
 */
internal fun shareInvite(context: Context, session: NativeSession, status: FounderStatus, text: String, chooserTitle: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$text ${status.inviteUrl}")
    context.startActivity(Intent.createChooser(send, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Copies the invite link (the founder status' invite_url) to the clipboard. */
internal fun copyInviteLink(context: Context, status: FounderStatus, session: NativeSession) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("invite", status.inviteUrl))
}
