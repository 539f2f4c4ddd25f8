package com.backend.social.nativeapp;

/**
 * Shared defaults: a flag that starts false and a counter that starts at 0.
 */
public abstract class DefaultStates {
    public static final T.f0_2 flagState;
    public static final T.c0_2 counterState;

    static {
        flagState = T.d_2.L(false, T.S_2.j);
        counterState = T.d_2.K(0);
    }
}
