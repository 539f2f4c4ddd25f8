/*
 * Shared Compose states created once at class load: a boolean flag that starts false and an int
 * counter that starts at 0.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public abstract class DefaultStates {
    public static final MutableState flagState;
    public static final MutableIntState counterState;

    static {
        flagState = T.d_2.L(false, T.S_2.j);
        counterState = T.d_2.K(0);
    }
}
