package com.backend.social.nativeapp

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A downloaded voice note (GET /private-voices/{id}): its MIME type and audio bytes. */
class VoiceDownload(val mimeType: String, val bytes: ByteArray)

/** Downloads the voice note [voiceId] (PrivateVoiceFetcher, on the IO dispatcher). */
suspend fun requestMessageVoice(client: BackendClient, voiceId: String): VoiceDownload =
    withContext(Dispatchers.IO) { PrivateVoiceFetcher(client, voiceId).fetch() } as VoiceDownload

/** Writes a downloaded voice note to [file], replacing its contents. */
fun saveVoiceToFile(file: File, voice: VoiceDownload) {
    file.outputStream().use { it.write(voice.bytes) }
}

/** The app's user-facing error under the name the voice player throws it by. */
typealias BackendException = NativeAppException
