package com.backend.social.nativeapp

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A downloaded voice message (GET /private-voices/{id}): its MIME type (from Content-Type) and its bytes. */
class VoiceDownload(
    @JvmField val mimeType: String,
    @JvmField val bytes: ByteArray,
)

/** Downloads the voice note [voiceId] (PrivateVoiceFetcher, on the IO dispatcher). */
suspend fun requestMessageVoice(client: BackendClient, voiceId: String): VoiceDownload =
    withContext(Dispatchers.IO) { PrivateVoiceFetcher(client, voiceId).fetch() } as VoiceDownload

/** Writes a downloaded voice note to [file], replacing its contents. */
fun saveVoiceToFile(file: File, voice: VoiceDownload) {
    file.outputStream().use { it.write(voice.bytes) }
}

/** The app's user-facing error under the name the voice player throws it by. */
typealias BackendException = NativeAppException
