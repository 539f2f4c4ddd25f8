package com.backend.social.nativeapp

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uses the given file, or downloads the clip into the cache when none is given, then prepares a
 * MediaPlayer asynchronously. isSending stays true until the player is prepared or an error is
 * reported.
 */
private suspend fun playVoiceCoroutine(
    file: File?,
    onError: (String) -> Unit,
    unknownError: String,
    isSending: MutableState<Boolean>,
    messageId: String?,
    messageUnavailable: String,
    apiClient: BackendClient?,
    accountUnavailable: String,
    context: Context,
    sourceFile: MutableState<File?>,
    player: MutableState<MediaPlayer?>,
    progress: MutableState<Float>,
    positionMs: MutableIntState,
    durationMs: MutableState<Int>,
    progressTick: MutableIntState,
    prepared: MutableState<Boolean>,
    logTag: String,
) {
        isSending.value = true
        try {
            // Without a local file, the voice message is downloaded into the cache first.
            val source = file ?: run {
                val id = messageId ?: throw BackendException(messageUnavailable, 0)
                val client = apiClient ?: throw BackendException(accountUnavailable, 0)
                val voice = withContext(Dispatchers.IO) { requestMessageVoice(client, id) }
                // Missing or unrecognised MIME types fall back to the m4a extension.
                val extension = when (voice.mimeType.lowercase()) {
                    "audio/webm" -> "webm"; "audio/ogg" -> "ogg"; "audio/wav", "audio/x-wav", "audio/wave" -> "wav"; else -> "m4a"
                }
                File(
                    context.cacheDir,
                    "native-voice-play-${UUID.randomUUID()}.$extension",
                ).also { temp ->
                    withContext(Dispatchers.IO) { saveVoiceToFile(temp, voice) }
                    // The previous temp file is deleted only after the new one is saved, so a
                    // failed download leaves it in place.
                    sourceFile.value?.delete()
                    sourceFile.value = temp
                }
            }
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            mediaPlayer.setDataSource(source.absolutePath)
            // Success is signalled only here. This is the one place isSending is cleared when
            // playback setup works.
            mediaPlayer.setOnPreparedListener { ready ->
                player.value = ready
                prepared.value = true
                durationMs.value = ready.duration
                progress.value = 0f
                positionMs.value = 0
                progressTick.value = 0
                isSending.value = false
            }
            // Completion only bumps progressTick. The other playback state is left as it is.
            mediaPlayer.setOnCompletionListener {
                progressTick.value += 1
            }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                Log.w(logTag, "MediaPlayer error: what=$what extra=$extra")
                onError("Lecture impossible.")
                player.value = null
                prepared.value = false
                progress.value = 0f
                isSending.value = false
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
            // The player is published before preparation ends, while prepared is still false.
            player.value = mediaPlayer
            mediaPlayer.prepareAsync()
        } catch (error: Exception) {
            isSending.value = false
            onError(error.message ?: unknownError)
        }
}

// a9:
/**
 * playVoiceCoroutine as the coroutine AudioPlaybackToggle launches, with its arguments in the
 * toggle's order: the toggle's loading flag is the busy flag, its retry counter the completion
 * tick, its error flag the prepared flag; the downloaded file is kept in a state of its own.
 */
internal class PlayVoiceCoroutine(
    private val cacheFile: File?,
    private val onError: (String?) -> Unit,
    private val audioUrl: String?,
    private val loadingState: MutableState<Boolean>,
    private val messageId: String?,
    private val mediaKey: String,
    private val api: BackendClient?,
    private val token: String,
    private val context: Context,
    private val progressState: MutableState<Float>,
    private val playerState: MutableState<MediaPlayer?>,
    private val durationState: MutableState<Int>,
    private val positionState: MutableIntState,
    private val errorState: androidx.compose.runtime.State<Boolean>,
    private val retryState: MutableIntState,
    @Suppress("unused") private val playingState: MutableState<Boolean>,
    private val fileName: String?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    private val sourceFile = androidx.compose.runtime.mutableStateOf<File?>(null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = playVoiceCoroutine(
        cacheFile, { onError(it) }, audioUrl.orEmpty(), loadingState, messageId, mediaKey, api, token, context,
        sourceFile, playerState, progressState, positionState, durationState, retryState,
        errorState as MutableState<Boolean>, fileName ?: "NativeVoice",
    )
}
