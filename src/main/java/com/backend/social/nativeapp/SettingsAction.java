/*
 * Composable callback that draws one of three settings sections, given a Composer and an Integer.
 * The constructor picks the mode, told apart by where the Function0 sits among the callbacks and
 * by whether screen is a String or a NativeAccount. Mode 0 shows the groups dialog and returns its
 * result, mode 1 shows the chat section, and mode 2 shows the security section.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import chat.ChatSectionKt;
import app.chat.SettingsScreens;

public final class SettingsAction implements Function2 {
    /**
     * 0, 1 or 2, fixed by the constructor; any other value would take the default branch.
     */
    public final int switching;
    public final BackendClient endpoint;
    /**
     * A String in modes 0 and 1 and a NativeAccount in mode 2; each branch casts it back to its
     * own type.
     */
    public final Object screen;
    public final Function0 callback;
    public final Function1 token;
    public final Function1 openLink;
    public final int flags;

    /**
     * Mode 0: callback is the third parameter.
     */
    public SettingsAction(BackendClient endpoint, String screen, Function0 callback, Function1 token, Function1 openLink, int flags) {
        switching = 0;
        this.endpoint = endpoint;
        this.screen = screen;
        this.callback = callback;
        this.token = token;
        this.openLink = openLink;
        this.flags = flags;
    }

    /**
     * Mode 1: callback is the fifth parameter, after both Function1 values.
     */
    public SettingsAction(BackendClient endpoint, String screen, Function1 token, Function1 openLink, Function0 callback, int flags) {
        switching = 1;
        this.endpoint = endpoint;
        this.screen = screen;
        this.token = token;
        this.openLink = openLink;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Mode 2: screen is a NativeAccount and callback is the fourth parameter.
     */
    public SettingsAction(BackendClient endpoint, NativeAccount screen, Function1 token, Function0 callback, Function1 openLink, int flags) {
        switching = 2;
        this.endpoint = endpoint;
        this.screen = screen;
        this.token = token;
        this.callback = callback;
        this.openLink = openLink;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (switching) {
            case 0:
                {
                    Composer $composer2 = (Composer) p1;
                    // Only mode 0 forwards the unboxed p2 as changed and passes flags unaltered; a
                    // null p2 throws NullPointerException here.
                    int changed = (Integer) p2;
                    return NativeGroupChatUiKt.showGroupsDialog(endpoint, (String) screen, callback, token, openLink, flags, $composer2, changed);
                }
            case 1:
                {
                    Composer $composer3 = (Composer) p1;
                    ((Number) p2).intValue();
                    // Modes 1 and 2 ignore the value of p2, pass flags with its low bit set
                    // through T.d_2.X, and always return Unit.INSTANCE.
                    int sectionFlags = T.d_2.X(flags | 1);
                    BackendClient endpoint = this.endpoint;
                    String screen = (String) this.screen;
                    Function1 token = this.token;
                    Function1 oAction = this.openLink;
                    // callback is read from the field directly and passed third, right after
                    // screen.
                    ChatSectionKt.showChatSection(endpoint, screen, callback, token, oAction, $composer3, sectionFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) p1;
                    ((Number) p2).intValue();
                    int securityFlags = T.d_2.X(flags | 1);
                    BackendClient endpoint = this.endpoint;
                    Function0 callback = this.callback;
                    Function1 oAction2 = this.openLink;
                    // token is read from the field, so the three callbacks go in the same order as
                    // in mode 2's constructor.
                    SettingsScreens.securitySection(endpoint, (NativeAccount) screen, token, callback, oAction2, $composer, securityFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
