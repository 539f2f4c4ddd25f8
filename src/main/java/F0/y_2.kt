package F0

import com.backend.social.nativeapp.VoiceRecorder

/**
 * The recorder's tick (kind 7, the only kind used): while [target] (a VoiceRecorder) records,
 * its elapsed time is refreshed from the start time, capped at two minutes, every 200 ms.
 */
class y_2(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        val recorder = target as VoiceRecorder
        if (!recorder.isRecording) return
        recorder.elapsedMillisState.intValue =
            (System.currentTimeMillis() - recorder.recordStartTime).coerceIn(0L, 120_000L).toInt()
        recorder.mainHandler.postDelayed(this, 200L)
    }
}
