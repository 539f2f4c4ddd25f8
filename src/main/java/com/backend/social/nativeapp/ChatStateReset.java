/*
 * Cleanup for a DisposableEffect: in mode 0, dispose sets DefaultStates.flagState back to false;
 * any other mode does nothing on dispose.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.DisposableEffectResult;

public final class ChatStateReset implements DisposableEffectResult {
    public final int mode;

    public ChatStateReset(int p1) {
        this.mode = p1;
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
            DefaultStates.flagState.setValue(Boolean.FALSE);
            break;
            default:
            break;
        }
    }

    private final void reset() {
    }
}
