/*
 * Holds three shared ComposableLambda constants that are built once at class initialization. Two
 * wrap SettingsComposables sources and one wraps a ComposableLambdaSwitch source, each in b0.a_2
 * with its own int literal and false.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ListKeys {
    public static final ComposableLambda keyOne;
    public static final ComposableLambda keyTwo;
    public static final ComposableLambda keyThree;

    static {
        SettingsComposables downloadConfirmButtonSource = SettingsComposables.downloadConfirmButton;
        // The fields are assigned in declaration order.
        keyOne = new b0.a_2(1270194179, downloadConfirmButtonSource, false);
        SettingsComposables defaultCancelButtonSource = SettingsComposables.defaultCancelButton;
        keyTwo = new b0.a_2(-451808507, defaultCancelButtonSource, false);
        ComposableLambdaSwitch translateDownloadTitleSource = ComposableLambdaSwitch.TranslateDownloadTitle;
        keyThree = new b0.a_2(2095509258, translateDownloadTitleSource, false);
    }
}
