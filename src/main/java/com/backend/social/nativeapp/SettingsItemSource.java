/*
 * No-argument callback over one Function1. Mode 0 hands the function to onHeartReaction and
 * returns that result. Every other mode calls the function once with a fixed argument picked by
 * switching, a ChatVisibility in modes 1 and 2 and a String in all the rest, then returns Unit.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsItemSource implements Function0 {
    public final int switching;
    /**
     * Receives a ChatVisibility or a String depending on the mode, so the function must accept
     * whatever the chosen mode passes.
     */
    public final Function1 profileName;

    public SettingsItemSource(Function1 profileName, int switching) {
        this.switching = switching;
        this.profileName = profileName;
    }

    @Override
    public final Object invoke() {
        int switching = this.switching;
        Function1 unaryFunction = this.profileName;
        // Several modes share an argument: 4 to 7 all pass the heart emoji and 8 to 10 all pass
        // "profile", so instances in those ranges behave the same.
        switch (switching) {
            case 0:
                // Only case 0 returns its callee's result; every other case returns Unit.INSTANCE.
                return NativeGroupChatUiKt.onHeartReaction(unaryFunction);
            case 1:
                // Modes 1 and 2 are the only ones that pass a ChatVisibility instead of a String.
                unaryFunction.invoke(ChatVisibility.General);
                return Unit.INSTANCE;
            case 2:
                unaryFunction.invoke(ChatVisibility.Private);
                return Unit.INSTANCE;
            case 3:
                unaryFunction.invoke("");
                return Unit.INSTANCE;
            case 4:
                unaryFunction.invoke("❤️");
                return Unit.INSTANCE;
            case 5:
                unaryFunction.invoke("❤️");
                return Unit.INSTANCE;
            case 6:
                unaryFunction.invoke("❤️");
                return Unit.INSTANCE;
            case 7:
                unaryFunction.invoke("❤️");
                return Unit.INSTANCE;
            case 8:
                unaryFunction.invoke("profile");
                return Unit.INSTANCE;
            case 9:
                unaryFunction.invoke("profile");
                return Unit.INSTANCE;
            case 10:
                unaryFunction.invoke("profile");
                return Unit.INSTANCE;
            case 11:
                // Modes 11 to 20 each pass a different name, and none repeats another mode's
                // value.
                unaryFunction.invoke("security");
                return Unit.INSTANCE;
            case 12:
                unaryFunction.invoke("privacy");
                return Unit.INSTANCE;
            case 13:
                unaryFunction.invoke("notifications");
                return Unit.INSTANCE;
            case 14:
                unaryFunction.invoke("language");
                return Unit.INSTANCE;
            case 15:
                unaryFunction.invoke("room");
                return Unit.INSTANCE;
            case 16:
                unaryFunction.invoke("connections");
                return Unit.INSTANCE;
            case 17:
                unaryFunction.invoke("preferences");
                return Unit.INSTANCE;
            case 18:
                unaryFunction.invoke("display");
                return Unit.INSTANCE;
            case 19:
                unaryFunction.invoke("translation");
                return Unit.INSTANCE;
            case 20:
                unaryFunction.invoke("support");
                return Unit.INSTANCE;
            default:
                // Any switching above 20 or below 0 lands here; for example, 21 or -1 passes
                // "about".
                unaryFunction.invoke("about");
                return Unit.INSTANCE;
        }
    }
}
