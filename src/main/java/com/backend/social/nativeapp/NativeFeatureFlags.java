package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;

/**
 * Holds two static values: a plain boolean and a state that starts at false. Nothing shown here
 * keeps them in sync.
 */
public abstract class NativeFeatureFlags {
    public static boolean enabled;
    public static final MutableState enabledState = T.d_2.L(Boolean.FALSE, T.S_2.j);
    /** The settings screen's name for enabledState: whether GIF profile photos move. */
    @SuppressWarnings("unchecked")
    public static final MutableState<Boolean> animatedAvatarsEnabled = enabledState;
}
