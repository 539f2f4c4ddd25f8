package com.backend.social.nativeapp

private class VoiceRecorderDisposable(private val voiceRecorder: VoiceRecorder) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // Only an active recording is stopped; recorded data is always cleared.
        if (voiceRecorder.isRecording()) voiceRecorder.stopRecording()
        voiceRecorder.clearRecording()
    }
}
