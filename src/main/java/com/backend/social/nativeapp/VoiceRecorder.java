/*
 * Records short voice clips to the app cache with MediaRecorder and publishes the outcome through
 * Compose state. startRecording opens a recorder and posts tickRunnable on the main-looper
 * handler. stopRecording, called directly or by RecorderInfoListener, releases the recorder,
 * measures the clip and either keeps the file in recordedFileState or deletes it. While a kept
 * file is present startRecording does nothing, so clearRecording must run before the next
 * recording.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.ranges.RangesKt;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public final class VoiceRecorder {
    public final Context appContext;
    public final MutableState recordingState;
    public final MutableState recordedFileState;
    public final MutableIntState elapsedMillisState;
    public final Handler mainHandler;
    public final F0.y_2 tickRunnable;
    /**
     * outputFile and recorder are set together after a successful start and nulled together in
     * stopRecording; stopRecording only acts while recorder is non-null.
     */
    public File outputFile;
    public long recordStartTime;
    public MediaRecorder recorder;

    public VoiceRecorder(Context context) {
        // Only getCacheDir is used from this context, and the application context is kept rather
        // than the one passed in.
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        androidx.compose.runtime.SnapshotMutationPolicy<Object> policy = T.S_2.j;
        this.recordingState = T.d_2.L(Boolean.FALSE, policy);
        this.recordedFileState = T.d_2.L(null, policy);
        this.elapsedMillisState = T.d_2.K(0);
        this.tickRunnable = new F0.y_2(7, this);
    }

    /**
     * Deletes the kept clip if there is one and resets elapsed time to 0; it does not touch an
     * active recorder.
     */
    public final void clearRecording() {
        MutableState fileState = this.recordedFileState;
        File file = (File) fileState.getValue();
        if (file != null) {
            file.delete();
        }
        fileState.setValue(null);
        this.elapsedMillisState.setIntValue(0);
    }

    public final boolean isRecording() {
        return ((Boolean) this.recordingState.getValue()).booleanValue();
    }

    public final void startRecording() throws IOException {
        if (!isRecording()) {
            // A kept clip blocks new recordings: the call returns silently until clearRecording
            // sets this state back to null.
            if (((File) this.recordedFileState.getValue()) == null) {
                // A random UUID gives each attempt its own .m4a name, so a failed attempt never
                // reuses an earlier file.
                File file = new File(this.appContext.getCacheDir(), "native-voice-" + UUID.randomUUID() + ".m4a");
                MediaRecorder mediaRecorder = new MediaRecorder();
                try {
                    // Microphone input, MPEG-4 container, AAC encoder, at most two minutes.
                    mediaRecorder.setAudioSource(1);
                    mediaRecorder.setOutputFormat(2);
                    mediaRecorder.setAudioEncoder(3);
                    mediaRecorder.setAudioEncodingBitRate(32000);
                    mediaRecorder.setMaxDuration(120000);
                    mediaRecorder.setOutputFile(file.getAbsolutePath());
                    mediaRecorder.setOnInfoListener(new RecorderInfoListener(this));
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                    // Fields and state are published only after start() succeeds, so a setup
                    // failure leaves recordingState false and recorder null.
                    this.recorder = mediaRecorder;
                    this.outputFile = file;
                    this.recordStartTime = System.currentTimeMillis();
                    this.elapsedMillisState.setIntValue(0);
                    this.recordingState.setValue(Boolean.TRUE);
                    // tickRunnable is posted once per successful start and removed again at the
                    // start of stopRecording.
                    this.mainHandler.post(this.tickRunnable);
                    return;
                } catch (Exception e) {
                    // Any setup failure resets the recorder, catching reset's own error so that
                    // release still runs. It then deletes the partial file and rethrows the
                    // original exception.
                    try {
                        mediaRecorder.reset();
                    } catch (Throwable resetError) {
                        ResultKt.createFailure(resetError);
                    }
                    mediaRecorder.release();
                    file.delete();
                    throw e;
                }
            }
        }
    }

    public final void stopRecording() {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
            this.mainHandler.removeCallbacks(this.tickRunnable);
            // Wall-clock time since start, clamped to 0..120000 ms: 3.4 s gives 3400, a backwards
            // clock jump gives 0, and anything over two minutes gives 120000.
            int durationMs = (int) RangesKt.coerceIn(System.currentTimeMillis() - this.recordStartTime, 0L, 120000L);
            File file = this.outputFile;
            Object stopResult;
            try {
                // A failure in stop() is captured rather than thrown, so the release and state
                // resets below always run.
                mediaRecorder.stop();
                stopResult = Unit.INSTANCE;
            } catch (Throwable e) {
                stopResult = ResultKt.createFailure(e);
            }
            boolean stopFailed = stopResult instanceof Result.Failure;
            mediaRecorder.release();
            this.recorder = null;
            this.outputFile = null;
            this.recordingState.setValue(Boolean.FALSE);
            MutableIntState elapsed = this.elapsedMillisState;
            // elapsed holds the measured duration for now and is set back to 0 below if the clip
            // is rejected.
            elapsed.setIntValue(durationMs);
            // Keep only clips of at least 250 ms whose file is between 1 byte and 5 MiB.
            if (!stopFailed && durationMs >= 250 && file != null && file.isFile()) {
                long length = file.length();
                // The upper bound 5242881 is exclusive, so a file of exactly 5242880 bytes is
                // still kept.
                if (1L <= length && length < 5242881L) {
                    MutableState fileState = this.recordedFileState;
                    File previous = (File) fileState.getValue();
                    // Any earlier kept file is deleted so recordedFileState refers to one clip
                    // only.
                    if (previous != null) {
                        previous.delete();
                    }
                    fileState.setValue(file);
                    return;
                }
            }
            // A clip that failed or was rejected loses its file and its elapsed time, while
            // recordedFileState keeps whatever it held before.
            if (file != null) {
                file.delete();
            }
            elapsed.setIntValue(0);
        }
    }
}
