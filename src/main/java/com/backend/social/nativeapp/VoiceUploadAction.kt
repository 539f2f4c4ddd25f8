/*
 * Sends a recorded voice message over the chat socket. It first raises the sending flag, then
 * reuses a cached attachment or loads one on the IO dispatcher and caches it. After a successful
 * send it clears the cache and the recording.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VoiceUploadAction(
    private val api: BackendClient,
    private val file: File,
    private val limit: Int,
    private val socket: ChatSocketClient,
    private val recorder: VoiceRecorder,
    private val onError: (String) -> Unit,
    private val sendingState: MutableState<Boolean>,
    private val cachedResult: MutableState<VoiceAttachment?>,
) {
    suspend fun run() {
        sendingState.value = true
        try {
            // Caching before the send lets a retry after a socket failure reuse the prepared
            // attachment instead of loading it again.
            val voice = cachedResult.value ?: withContext(Dispatchers.IO) {
                VoiceMetadataLoader(file, limit, api).invoke()
            }.also { cachedResult.value = it }
            // A failed send throws while cachedResult still holds the voice, so the next run
            // resends that same attachment.
            if (!socket.sendVoiceMessage(voice)) throw NativeAppException("Connexion interrompue : le vocal est prêt, réessaie de l’envoyer.", 0)
            cachedResult.value = null
            recorder.clearRecording()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            onError(exception.message ?: "Envoi du vocal impossible")
        } finally {
            // The sending flag is lowered on every exit path, including cancellation.
            sendingState.value = false
        }
    }
}
