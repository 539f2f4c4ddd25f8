/*
 * Writes a voice download's bytes to a file, replacing any earlier contents.
 */
package com.backend.social.nativeapp

import java.io.File

private fun saveBytesToFile(file: File, result: VoiceDownload) {
    file.outputStream().use { output -> output.write(result.bytes) }
}
