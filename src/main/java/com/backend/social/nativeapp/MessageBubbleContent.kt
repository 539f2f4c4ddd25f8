/*
 * Renders a private chat bubble and the voice recording bar. The bubble stacks a reply quote, a
 * voice player, the text, ChatMessageViews and a link preview, in that order, each shown only when
 * its data is present, and then the reactions row. The recorder bar branches on
 * recorder.isRecording(). While recording, it shows a blinking dot, a title, the elapsed time and
 * a stop button. Otherwise it shows cancel, a preview of the recorded file, and a send button that
 * needs a file and no send in progress.
 */
package com.backend.social.nativeapp

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import shared.ReplyPreview
import app.chat.ChatMessageViews
import java.io.File

/** Bulle : citation si [NativePrivateMessage.replyTo], message vocal, texte, infos du message, aperçu de lien, réactions. */
@Composable
internal fun PrivateMessageContent(
    message: NativePrivateMessage,
    outgoing: Boolean,
    client: ApiClient,
    onLongClick: () -> Unit,
    currentUser: String,
    onVoiceMessageDeleted: (String) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
        val reply = message.replyTo
        if (reply != null) {
            val replyName = when {
                // The quote's author is compared with currentUser ignoring case, so a reply to
                // one's own message shows the localized "Vous" instead of the name.
                reply.author.equals(currentUser, ignoreCase = true) -> localized("Vous")
                else -> reply.author
            }
            // A quoted GIF URL is shown as the word GIF rather than as the raw link.
            val rText = if (isGifUrl(reply.text)) "GIF" else reply.text
            ReplyPreview(replyName, rText)
        }
        val voiceId = message.voiceId
        // This player gets the client and the server voice id but no local file, the reverse of
        // the preview in VoiceRecorderBar. A deletion is reported through onVoiceMessageDeleted.
        if (voiceId != null) {
            VoiceMessageUi(
                client = client,
                voiceId = voiceId,
                file = null,
                durationHint = message.voiceDurationMs,
                onDeleted = onVoiceMessageDeleted,
            )
        }
        // The text, ChatMessageViews and the link preview all need non-blank text, so a voice-only
        // message shows just the player and the reactions.
        if (!message.text.isBlank()) {
            MessageTextUtils(
                text = message.text,
                isOwnBubble = outgoing,
            )
        }
        if (!message.text.isBlank()) {
            ChatMessageViews(messageId = message.serverMessageId)
        }
        if (!message.text.isBlank()) {
            LinkPreview(client = client, text = message.text)
        }
        // ReactionsRow is added for every message and receives the bubble's long-click handler
        // along with the reactions.
        ReactionsRow(message.reactions, onLongClick)
    }
}

/** Barre d'enregistrement vocal : pendant l'enregistrement, point clignotant, durée et bouton d'arrêt ; ensuite, annulation, lecture et envoi. */
@Composable
internal fun VoiceRecorderBar(
    recorder: VoiceRecorder,
    sending: Boolean,
    onCancel: () -> Unit,
    recordedFile: File?,
    onError: (String) -> Unit,
    onSend: (File, Int) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The whole bar switches between the live recording view and the review view on this
        // check.
        if (recorder.isRecording()) {
            // The transition is remembered only while the recording branch is composed, so the
            // blink starts over each time a recording begins.
            val transition = rememberInfiniteTransition("voice-rec")
            // The alpha moves from 0.35 to 1 in 700 ms and then reverses, so one full blink takes
            // 1.4 s.
            val dotAlpha by transition.animateFloat(
                0.35f,
                1f,
                infiniteRepeatable(tween(700), RepeatMode.Reverse),
                "voice-rec-dot",
            )
            Spacer(Modifier.width(8.dp))
            Box(
                Modifier.size(10.dp)
                    .alpha(dotAlpha)
                    .clip(CircleShape)
                    .background(VoiceAccent),
            )
            Spacer(Modifier.width(10.dp))
            // The title column takes the remaining width. The privacy line is limited to one line
            // so the row keeps its height.
            Column(Modifier.weight(1f)) {
                Text(
                    localizedString("mobile_voice_recording_title", "Enregistrement vocal"),
                    color = VoiceTextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    localizedString(
                        "mobile_voice_recording_privacy",
                        "Le micro reste actif uniquement pendant l\u2019enregistrement.",
                    ),
                    color = VoiceTextSecondary,
                    fontSize = 11.sp,
                    maxLines = 1,
                )
            }
            // The elapsed time is read from the recorder's int state in milliseconds and formatted
            // by formatVoiceDuration.
            Text(
                formatVoiceDuration(recorder.elapsedMillisState.intValue),
                color = VoiceTextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.width(10.dp))
            // The check button only stops the recorder. Sending is possible only from the review
            // view.
            IconButton(
                onClick = recorder::stop,
                modifier = Modifier.size(44.dp).clip(CircleShape).background(VoiceAccent),
            ) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        } else {
            // Cancel is disabled while a send is in progress, so the recording can't be discarded
            // during an upload.
            IconButton(onClick = onCancel, modifier = Modifier.size(40.dp), enabled = !sending) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
            if (recordedFile != null) {
                // The preview plays the local file, so it gets no client and no voice id. Its
                // duration hint is the recorder's elapsed milliseconds.
                VoiceMessageUi(
                    client = null,
                    voiceId = null,
                    file = recordedFile,
                    durationHint = recorder.elapsedMillisState.intValue,
                    onDeleted = onError,
                    modifier = Modifier.weight(1f),
                )
            } else {
                // With no recorded file, a weighted spacer takes the preview's place and keeps the
                // send button at the end of the row.
                Spacer(Modifier.weight(1f))
            }
            Spacer(Modifier.width(8.dp))
            // Sending needs a recorded file and no send in progress. onSend receives the file and
            // the elapsed milliseconds at the moment of the click.
            val canSend = !sending && recordedFile != null
            // The click checks recordedFile again, so onSend is never called without a file.
            IconButton(
                onClick = { if (recordedFile != null) onSend(recordedFile, recorder.elapsedMillisState.intValue) },
                modifier = Modifier.size(44.dp)
                    .clip(CircleShape)
                    .background(if (sending) VoiceAccent.copy(alpha = 0.5f) else VoiceAccent),
                enabled = canSend,
            ) {
                // While sending, the button is disabled, its background drops to half alpha, and a
                // spinner replaces the send icon.
                if (sending) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
                }
            }
        }
    }
}
