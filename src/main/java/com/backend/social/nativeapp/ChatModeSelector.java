/*
 * Turns a no-argument click into a chat mode choice: kind selects the mode, the helper plays a
 * haptic cue, then onSelected receives the mode.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatModeSelector implements Function0 {
    public final int kind;
    public final VibrationHelper navigator;
    public final Function1 onSelected;

    public ChatModeSelector(VibrationHelper navigator, Function1 onSelected, int kind) {
        this.kind = kind;
        this.navigator   = navigator;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 maps to ChatMode.None and is the only case that uses the soft vibration; the
            // others use the click vibration.
            case 0:
                this.navigator.vibrateSoft();
                this.onSelected.invoke(ChatMode.None);
                return Unit.INSTANCE;
            case 1:
                this.navigator.vibrateClick();
                this.onSelected.invoke(ChatMode.RandomChat);
                return Unit.INSTANCE;
            case 2:
                this.navigator.vibrateClick();
                this.onSelected.invoke(ChatMode.GeneralChat);
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2, such as 3 or -1, falls through here and selects
            // Invite.
            default:
                this.navigator.vibrateClick();
                this.onSelected.invoke(ChatMode.Invite);
                return Unit.INSTANCE;
        }
    }
}
