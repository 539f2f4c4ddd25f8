/*
 * Plays a voice message. It either uses a local file or first downloads the clip into the app
 * cache, then builds a MediaPlayer on it. It attaches prepared, completion and error listeners
 * that share the caller's Compose state, and starts asynchronous preparation. isSending is raised
 * at the start and lowered here only on failure; on success it is handed to the listeners.
 * sourceFile holds the downloaded temp file, and a newer download deletes the one it replaces.
 * PlayVoiceCoroutine bundles all the arguments so the toggle can launch playback as a suspend
 * function of a CoroutineScope.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun playVoiceCoroutine(
    scope: CoroutineScope,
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
    prepared: MutableState<Boolean>,
    durationMs: MutableIntState,
    positionMs: State<Int>,
    seekMs: MutableIntState,
    playing: MutableState<Boolean>,
    formatError: String,
) {
        // Raised before any work so the loading state covers both the download and preparation.
        isSending.value = true
        try {
            // Without a local file, the voice message is downloaded into the cache first.
            val source = file ?: run {
                // A missing id or client throws BackendException with code 0 and the given text,
                // which the generic catch below passes to onError.
                val id = messageId ?: throw BackendException(messageUnavailable, 0)
                val client = apiClient ?: throw BackendException(accountUnavailable, 0)
                // The download runs on the IO dispatcher so the network call stays off the
                // caller's thread.
                val voice = withContext(Dispatchers.IO) { requestMessageVoice(client, id) }
                // Lowercased so "Audio/OGG" still matches; any other type, including an empty one,
                // gets the m4a extension.
                val extension = when (voice.mimeType.lowercase()) {
                    "audio/webm" -> "webm"; "audio/ogg" -> "ogg"; "audio/wav", "audio/x-wav", "audio/wave" -> "wav"; else -> "m4a"
                }
                // A random UUID name gives every download its own file in the cache directory.
                File(
                    context.cacheDir,
                    "native-voice-play-${UUID.randomUUID()}.$extension",
                ).also { temp ->
                    withContext(Dispatchers.IO) { saveVoiceToFile(temp, voice) }
                    // The previous temp file is deleted only after the new one is saved, so a
                    // failing save leaves sourceFile and its file untouched.
                    sourceFile.value?.delete()
                    sourceFile.value = temp
                }
            }
            val mediaPlayer = MediaPlayer()
            try {
                // If configuring the player throws, it is released here and the error is rethrown
                // to the outer catch.
                mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                mediaPlayer.setDataSource(source.absolutePath)
            } catch (error: Exception) {
                mediaPlayer.release()
                throw error
            }
            // Prepared: playback starts from the kept position; completion rewinds; an error
            // releases the player and reports formatError.
            mediaPlayer.setOnPreparedListener(MediaPreparedListener(player, prepared, durationMs, positionMs as MutableState<*>, seekMs, playing, isSending))
            // Completion and error listeners also get the scope, so they can launch their own work
            // after this function has returned.
            mediaPlayer.setOnCompletionListener(MediaCompletionListener(scope, seekMs, playing))
            mediaPlayer.setOnErrorListener(MediaErrorListener(scope, onError, formatError, player, isSending, prepared, playing))
            // Stored before prepareAsync, so the state already holds this player when any listener
            // fires.
            player.value = mediaPlayer
            // prepareAsync returns at once, so this function ends while preparation runs; later
            // failures arrive through the error listener, not the catch below.
            mediaPlayer.prepareAsync()
        } catch (error: CancellationException) {
            // Rethrown so cancellation proceeds normally, without lowering isSending or reporting
            // an error.
            throw error
        } catch (error: Exception) {
            isSending.value = false
            // An exception without a message is reported as unknownError.
            onError(error.message ?: unknownError)
        }
}

/** playVoiceCoroutine as the coroutine AudioPlaybackToggle launches, with the toggle's values in its order. */
internal class PlayVoiceCoroutine(
    private val cacheFile: File?,
    private val onError: (String) -> Unit,
    private val playbackError: String,
    private val loadingState: MutableState<Boolean>,
    private val messageId: String?,
    private val notFound: String,
    private val api: BackendClient?,
    private val loadError: String,
    private val context: Context,
    private val sourceFile: MutableState<File?>,
    private val playerState: MutableState<MediaPlayer?>,
    private val preparedState: MutableState<Boolean>,
    private val durationState: MutableIntState,
    private val positionState: State<Int>,
    private val seekState: MutableIntState,
    private val playingState: MutableState<Boolean>,
    private val formatError: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Arguments go through in playVoiceCoroutine's positional order: playbackError becomes
     * unknownError, notFound becomes messageUnavailable, and loadError becomes accountUnavailable.
     */
    override suspend fun invoke(scope: CoroutineScope) = playVoiceCoroutine(
        scope, cacheFile, onError, playbackError, loadingState, messageId, notFound, api, loadError, context,
        sourceFile, playerState, preparedState, durationState, positionState, seekState, playingState, formatError,
    )
}
