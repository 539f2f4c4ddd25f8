package com.backend.social.nativeapp;

/**
 * Plays haptic feedback, then runs onDone. Kinds 0, 1, 3 and 4 use vibrateSoft, and 5 and any
 * other kind use vibrateTick. Kind 2 delegates to NativeGroupChatUiKt.runAndDismiss and returns
 * its result.
 */
public final class DismissThenInvokeAction implements c4.a_2 {
    public final int kind;
    public final VibrationHelper controller;
    public final c4.a_2 onDone;

    public DismissThenInvokeAction(VibrationHelper vibrationHelper, c4.a_2 onDone, int kind) {
        this.kind = kind;
        this.controller = vibrationHelper;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.controller.vibrateSoft();
                // Vibration comes first, so feedback is given even if onDone throws.
                this.onDone.invoke();
                return Q3.o_2.a;
            case 1:
                this.controller.vibrateSoft();
                this.onDone.invoke();
                return Q3.o_2.a;
            case 2:
                c4.a_2 onDone = this.onDone;
                return NativeGroupChatUiKt.runAndDismiss(this.controller, onDone);
            case 3:
                this.controller.vibrateSoft();
                this.onDone.invoke();
                return Q3.o_2.a;
            case 4:
                this.controller.vibrateSoft();
                this.onDone.invoke();
                return Q3.o_2.a;
            case 5:
                this.controller.vibrateTick();
                this.onDone.invoke();
                return Q3.o_2.a;
            default:
                this.controller.vibrateTick();
                this.onDone.invoke();
                return Q3.o_2.a;
        }
    }
}
