/*
 * Holds the app-wide vibration switch as a Compose MutableState starting at false.
 * VibrationHelper.vibrate reads it before each vibration, so all haptics stay off until something
 * sets it to true.
 */
package com.backend.social.nativeapp;

import runtime.ComposerHelpers;
import androidx.compose.runtime.MutableState;
import runtime.StatePolicies;

public abstract class VibrationSettings {
    public static boolean vibrationEnabled;
    /**
     * Created with the DEFAULT policy from StatePolicies when the class is initialized.
     */
    public static final MutableState vibrationEnabledState = ComposerHelpers.mutableStateOf(Boolean.FALSE, StatePolicies.DEFAULT);
    /** The settings screen's name for vibrationEnabledState. */
    @SuppressWarnings("unchecked")
    public static final MutableState<Boolean> hapticsEnabled = vibrationEnabledState;
}
