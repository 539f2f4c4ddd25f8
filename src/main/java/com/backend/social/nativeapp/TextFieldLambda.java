package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws VoiceMessageUi.waveform again with the captured values. The flag is always the constant
 * T.d_2.X(1).
 */
public final class TextFieldLambda implements Function2 {
    public final String recordingTime;
    public final float amplitude;
    public final boolean isRecording;
    public final Function2 cancelContent;
    public final f0.q_2 recordingContent;

    public TextFieldLambda(String recordingTime, float amplitude, boolean isRecording, Function2 cancelContent, f0.q_2 recordingContent, int i) {
        this.recordingTime = recordingTime;
        this.amplitude = amplitude;
        this.isRecording = isRecording;
        this.cancelContent = cancelContent;
        this.recordingContent = recordingContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.m_2 composer2 = (T.m_2) obj;
        ((Integer) obj2).getClass();
        int i = T.d_2.X(1);
        VoiceMessageUi.waveform(this.recordingTime, this.amplitude, this.isRecording, this.cancelContent, this.recordingContent, composer2, i);
        return Unit.INSTANCE;
    }
}
