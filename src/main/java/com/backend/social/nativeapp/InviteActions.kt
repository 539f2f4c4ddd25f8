package com.backend.social.nativeapp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** [FounderBadge] with its size given in dp as a plain number. */
@Composable
fun FounderBadge(number: Int, size: Int, modifier: Modifier = Modifier) {
    FounderBadge(number, size.dp, modifier)
}

/**
 * InviteDialog's body, [InviteScreenContent], in the order InviteDialog passes its arguments: [embedded]
 * (the first start's welcome, with "Plus tard"), the haptics, the share text, the context, the share
 * label, the message callback, the "copied" message, the dismiss callback and the loaded founder status.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun InviteDialogContent(
    embedded: Boolean, session: NativeSession, inviteCode: String, context: Context, shareLabel: String,
    showMessage: (String) -> Unit, message: String, onSkip: () -> Unit, statusState: MutableState<Any?>,
) = InviteScreenContent(session, inviteCode, context, shareLabel, embedded, statusState as MutableState<FounderStatus?>, message, showMessage, onSkip)

/**
 * Shares [text] followed by the invite link (the founder status' invite_url) through the system
 * share sheet titled [chooserTitle], after a click vibration.
 */
internal fun shareInvite(context: Context, session: NativeSession, status: FounderStatus, text: String, chooserTitle: String) {
    session.vibrateClick()
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$text ${status.inviteUrl}")
    context.startActivity(Intent.createChooser(send, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Copies the invite link (the founder status' invite_url) to the clipboard, after a click vibration. */
internal fun copyInviteLink(context: Context, status: FounderStatus, session: NativeSession) {
    session.vibrateClick()
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("invite", status.inviteUrl))
}
