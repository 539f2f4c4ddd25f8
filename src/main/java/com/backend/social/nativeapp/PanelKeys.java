/*
 * Holds three shared ComposableLambda constants that are built once at class initialization. Each
 * wraps a ComposableLambdaSwitch source in b0.a_2 with its own int literal and false, and callers
 * read the fields directly.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PanelKeys {
    public static final ComposableLambda keyOne;
    public static final ComposableLambda keyTwo;
    public static final ComposableLambda keyThree;

    static {
        ComposableLambdaSwitch stopRecordingIconSource = ComposableLambdaSwitch.StopRecordingIcon;
        keyOne = new b0.a_2(-2091340010, stopRecordingIconSource, false);
        ComposableLambdaSwitch cancelButtonSource = ComposableLambdaSwitch.CancelButton;
        keyTwo = new b0.a_2(287134047, cancelButtonSource, false);
        ComposableLambdaSwitch recordVoiceButtonSource = ComposableLambdaSwitch.RecordVoiceButton;
        keyThree = new b0.a_2(-1833990537, recordVoiceButtonSource, false);
    }
}
