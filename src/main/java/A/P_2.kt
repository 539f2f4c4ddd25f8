package A

import androidx.compose.runtime.DisposableEffectResult
import com.backend.social.nativeapp.VoiceRecorder

/**
 * Kind 8: the voice recorder's dispose handler ([target] a VoiceRecorder): an active recording is
 * stopped and the recorded clip cleared when the composable leaves.
 */
class P_2(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        val recorder = target as VoiceRecorder
        if (recorder.isRecording) recorder.stopRecording()
        recorder.clearRecording()
    }
}
