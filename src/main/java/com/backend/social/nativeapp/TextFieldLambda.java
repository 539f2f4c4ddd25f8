/*
 * Redraws VoiceMessageUi.waveform with the recording time, amplitude, recording flag, cancel slot
 * and modifier captured at construction. It uses the Composer it is given and passes the constant
 * 1 through X.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String recordingTime;
    public final float amplitude;
    public final boolean isRecording;
    public final Function2 cancelContent;
    /**
     * Typed Modifier and passed as waveform's fifth argument.
     */
    public final Modifier recordingContent;

    /**
     * The trailing int parameter is not stored.
     */
    public TextFieldLambda(String recordingTime, float amplitude, boolean isRecording, Function2 cancelContent, Modifier recordingContent, int i) {
        this.recordingTime = recordingTime;
        this.amplitude = amplitude;
        this.isRecording = isRecording;
        this.cancelContent = cancelContent;
        this.recordingContent = recordingContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = T.d_2.X(1);
        VoiceMessageUi.waveform(this.recordingTime, this.amplitude, this.isRecording, this.cancelContent, this.recordingContent, composer2, i);
        return Unit.INSTANCE;
    }
}
