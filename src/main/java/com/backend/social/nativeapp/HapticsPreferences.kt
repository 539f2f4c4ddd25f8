package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/**
 * The haptics toggle's name for the in-memory "haptics on" flag (MultiCaseLambda kind 0 sets it
 * before persisting "haptics_enabled"): VibrationSettings' state, which VibrationHelper reads.
 */
object HapticsPreferences {
    val enabledState: MutableState<Boolean>
        get() = VibrationSettings.hapticsEnabled
}
