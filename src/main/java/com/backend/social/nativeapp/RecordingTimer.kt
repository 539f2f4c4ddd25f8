package com.backend.social.nativeapp

/** The elapsed time of [recorder]'s current or last kept clip, as ActionDispatcher2 reads it. */
class RecordingTimer(private val recorder: VoiceRecorder) {
    /** Whole seconds of elapsedMillisState (which holds milliseconds), rounded down. */
    fun getElapsedSeconds(): Int = recorder.elapsedMillisState.intValue / 1000
}

/** The recorder's timer (ActionDispatcher2's voice-send kind). */
val VoiceRecorder.timer: RecordingTimer get() = RecordingTimer(this)
