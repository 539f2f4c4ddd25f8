package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import java.io.File

// The names PrivateMessageContent and VoiceRecorderBar (MessageBubbleContent.kt) use for parts
// that exist under other names.

/** A voice message's player (playVoiceMessage): a received one by [voiceId], or a local [file]. */
@Composable
internal fun VoiceMessageUi(client: BackendClient?, voiceId: String?, file: File?, durationHint: Int, onDeleted: (String) -> Unit, modifier: Modifier = Modifier) =
    playVoiceMessage(client, voiceId, file, durationHint, onDeleted, modifier, currentComposer, 0, 0)

/** The preview of the first link in [text] (showLinkPreview). */
@Composable
internal fun LinkPreview(client: BackendClient, text: String) = showLinkPreview(client, text)

/** A message's reaction counts (ReactionSummary); a tap on them runs [onClick]. */
@Composable
internal fun ReactionsRow(reactions: Map<String, Int>, onClick: () -> Unit) = ReactionSummary(reactions, onClick)

/** A recording's length as the recording bar shows it (formatDuration). */
internal fun formatVoiceDuration(elapsed: Int): String = formatDuration(elapsed)

/** Ends the recording (the recording bar's stop button). */
internal fun VoiceRecorder.stop() = stopRecording()
