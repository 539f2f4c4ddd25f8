package com.backend.social.nativeapp;

/**
 * Each switching value makes profileName receive one fixed argument. Values 1 and 2 pass a
 * ChatVisibility and the others pass Strings, so the callback must accept both types.
 */
public final class SettingsItemSource implements c4.a_2 {
    public final int switching;
    public final c4.c_2 profileName;

    public SettingsItemSource(c4.c_2 profileName, int switching) {
        this.switching = switching;
        this.profileName = profileName;
    }

    @Override
    public final Object invoke() {
        int switching = this.switching;
        c4.c_2 unaryFunction = this.profileName;
        switch (switching) {
            case 0:
                // Only case 0 returns its callee's result; every other case returns Q3.o_2.a.
                return NativeGroupChatUiKt.onHeartReaction(unaryFunction);
            case 1:
                unaryFunction.invoke(ChatVisibility.General);
                return Q3.o_2.a;
            case 2:
                unaryFunction.invoke(ChatVisibility.Private);
                return Q3.o_2.a;
            case 3:
                // Case 3 passes an empty string.
                unaryFunction.invoke("");
                return Q3.o_2.a;
            // Cases 4 to 7 pass the same heart string, so they behave identically. Cases 8 to 10
            // likewise all pass "profile".
            case 4:
                unaryFunction.invoke("❤️");
                return Q3.o_2.a;
            case 5:
                unaryFunction.invoke("❤️");
                return Q3.o_2.a;
            case 6:
                unaryFunction.invoke("❤️");
                return Q3.o_2.a;
            case 7:
                unaryFunction.invoke("❤️");
                return Q3.o_2.a;
            case 8:
                unaryFunction.invoke("profile");
                return Q3.o_2.a;
            case 9:
                unaryFunction.invoke("profile");
                return Q3.o_2.a;
            case 10:
                unaryFunction.invoke("profile");
                return Q3.o_2.a;
            case 11:
                unaryFunction.invoke("security");
                return Q3.o_2.a;
            case 12:
                unaryFunction.invoke("privacy");
                return Q3.o_2.a;
            case 13:
                unaryFunction.invoke("notifications");
                return Q3.o_2.a;
            case 14:
                unaryFunction.invoke("language");
                return Q3.o_2.a;
            case 15:
                unaryFunction.invoke("room");
                return Q3.o_2.a;
            case 16:
                unaryFunction.invoke("connections");
                return Q3.o_2.a;
            case 17:
                unaryFunction.invoke("preferences");
                return Q3.o_2.a;
            case 18:
                unaryFunction.invoke("display");
                return Q3.o_2.a;
            case 19:
                unaryFunction.invoke("translation");
                return Q3.o_2.a;
            case 20:
                unaryFunction.invoke("support");
                return Q3.o_2.a;
            // Any value above 20, and any negative value, lands here and passes "about".
            default:
                unaryFunction.invoke("about");
                return Q3.o_2.a;
        }
    }
}
