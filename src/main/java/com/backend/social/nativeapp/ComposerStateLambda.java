/*
 * Redraws VoiceMessageUi.recordingBar with the recorder state, recording flag, content slot, start
 * callback, completion callback and modifier captured at construction, using the Composer it is
 * given. The second argument must be a non-null Integer: the cast throws ClassCastException for
 * any other type, and getClass throws NullPointerException on null.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposerStateLambda implements Function2 {
    public final VoiceRecorder voiceRecorderState;
    public final boolean isRecording;
    public final Function2 recordingContent;
    public final Function0 onStartRecording;
    public final Function1 onComplete;
    public final Modifier modifier;
    public final int changed;

    public ComposerStateLambda(VoiceRecorder voiceRecorderState, boolean isRecording, Function2 recordingContent, Function0 onStartRecording, Function1 onComplete, Modifier modifier, int changed) {
        this.voiceRecorderState = voiceRecorderState;
        this.isRecording = isRecording;
        this.recordingContent = recordingContent;
        this.onStartRecording = onStartRecording;
        this.onComplete = onComplete;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing with 1 sets the lowest bit of the stored changed value before it goes to X. For
        // example, 4 becomes 5.
        int i = T.d_2.X(this.changed | 1);
        VoiceMessageUi.recordingBar(this.voiceRecorderState, this.isRecording, this.recordingContent, this.onStartRecording, this.onComplete, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
