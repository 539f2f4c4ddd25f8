package com.backend.social.nativeapp;

/**
 * Three shared b0.a_2 keys, all from ComposableLambdaSwitch constants, each with a distinct int
 * literal and false.
 */
public abstract class PanelKeys {
    public static final b0.a_2 keyOne;
    public static final b0.a_2 keyTwo;
    public static final b0.a_2 keyThree;

    static {
        ComposableLambdaSwitch stopRecordingIconSource = ComposableLambdaSwitch.StopRecordingIcon;
        keyOne = new b0.a_2(-2091340010, stopRecordingIconSource, false);
        ComposableLambdaSwitch cancelButtonSource = ComposableLambdaSwitch.CancelButton;
        keyTwo = new b0.a_2(287134047, cancelButtonSource, false);
        ComposableLambdaSwitch recordVoiceButtonSource = ComposableLambdaSwitch.RecordVoiceButton;
        keyThree = new b0.a_2(-1833990537, recordVoiceButtonSource, false);
    }
}
