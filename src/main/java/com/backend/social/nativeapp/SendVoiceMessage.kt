/*
 * Uploads a recorded voice file and sends it through the group client. The upload is kept in
 * shared state, so a failed send can be retried without uploading again. The sending flag stays
 * raised for the whole attempt and is lowered in the finally block.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendVoiceMessage(
    private val api: BackendClient,
    private val file: File,
    private val durationMs: Int,
    private val client: NativeGroupClient,
    private val voiceRecorder: VoiceRecorder,
    private val onError: (String) -> Unit,
    private val voiceSending: MutableState<Boolean>,
    private val pendingVoice: MutableState<VoiceAttachment?>,
) {
    suspend operator fun invoke() {
        voiceSending.value = true
        try {
            // Reuse a previously uploaded attachment so a retry does not
            // upload the same audio again.
            val voice = pendingVoice.value ?: withContext(Dispatchers.IO) {
                api.uploadVoice(file, durationMs)
            }.also { pendingVoice.value = it }
            // A false send result becomes an exception, so the catch below reports it while the
            // pending attachment stays set.
            if (!client.sendVoice(voice)) throw NativeAppException("Connexion interrompue : le vocal est prêt, réessaie de l’envoyer.")
            // Clearing happens only after a successful send, so the next recording starts with a
            // fresh upload.
            pendingVoice.value = null
            voiceRecorder.clearRecording()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            onError(error.message ?: "Envoi du vocal impossible")
        } finally {
            voiceSending.value = false
        }
    }
}
