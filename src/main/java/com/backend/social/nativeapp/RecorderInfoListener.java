/*
 * MediaRecorder info callback bound to one VoiceRecorder: on code 800 it calls stopRecording, and
 * every other code, along with extra, is ignored.
 */
package com.backend.social.nativeapp;

import android.media.MediaRecorder;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final VoiceRecorder voiceRecorder;

    public RecorderInfoListener(VoiceRecorder voiceRecorder) {
        this.voiceRecorder = voiceRecorder;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // 800: the maximum recording duration was reached.
        if (what == 800) {
            this.voiceRecorder.stopRecording();
        }
    }
}
