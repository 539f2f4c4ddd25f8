/*
 * Keeps one composable lambda, built once at class load around
 * SettingsComposables.cancelOutlinedButton, in a static field for every caller.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class DefaultTint {
    public static final ComposableLambda defaultColors;

    static {
        defaultColors = new b0.a_2(
                1718131826,
                SettingsComposables.cancelOutlinedButton,
                false);
    }
}
