/*
 * Click action that gives haptic feedback through the VibrationHelper and then runs onDone, with
 * kind choosing the variant.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissThenInvokeAction implements Function0 {
    public final int kind;
    public final VibrationHelper controller;
    public final Function0 onDone;

    public DismissThenInvokeAction(VibrationHelper vibrationHelper, Function0 onDone, int kind) {
        this.kind = kind;
        this.controller = vibrationHelper;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1, 3 and 4 use vibrateSoft, while kind 5 and every other value use vibrateTick.
        // Each calls it before onDone, so the feedback always precedes the callback.
        switch (this.kind) {
            case 0:
                this.controller.vibrateSoft();
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                this.controller.vibrateSoft();
                this.onDone.invoke();
                return Unit.INSTANCE;
            // Kind 2 hands both objects to NativeGroupChatUiKt.runAndDismiss and returns its
            // result instead of Unit.
            case 2:
                Function0 onDone = this.onDone;
                return NativeGroupChatUiKt.runAndDismiss(this.controller, onDone);
            case 3:
                this.controller.vibrateSoft();
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 4:
                this.controller.vibrateSoft();
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 5:
                this.controller.vibrateTick();
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                this.controller.vibrateTick();
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
