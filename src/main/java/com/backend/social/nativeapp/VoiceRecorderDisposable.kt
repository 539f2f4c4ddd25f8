package com.backend.social.nativeapp

private class VoiceRecorderDisposable(private val voiceRecorder: VoiceRecorder) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // Only an active recording is stopped; recorded data is always cleared.
        if (voiceRecorder.isRecording()) voiceRecorder.stopRecording()
        voiceRecorder.clearRecording()
    }
}

/** The recorder's DisposableEffect body: stops and clears it when the effect leaves. */
internal fun registerVoiceDisposal(
    target: VoiceRecorder,
    @Suppress("UNUSED_PARAMETER") scope: androidx.compose.runtime.DisposableEffectScope,
): androidx.compose.runtime.DisposableEffectResult = VoiceRecorderDisposable(target)
