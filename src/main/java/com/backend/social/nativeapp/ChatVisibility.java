/*
 * Two visibility values; General has ordinal 0 and Private has ordinal 1.
 */
package com.backend.social.nativeapp;

public enum ChatVisibility {
    General,
    Private;

    ChatVisibility() {
    }
}
