/*
 * Builds the main shell's top bar on each composition from MutableState holders the shell shares.
 * It reads the account, the settings flag, the contact, the group and the unread count, and uses
 * them to decide whether back is shown. It then hands chatTopBar five callbacks that only write
 * back into those same holders, so the shell's reaction comes on its next recomposition. Compose
 * invokes the object with the composer and the changed-flags int.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.auth.ChatScreensKt;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import kotlin.Unit;

/**
 * Top-bar slot of the main shell (NativeGroupContent2): chatTopBar with the shell's title, account
 * and unread count. In settings or a conversation (contact or group set) it shows back; otherwise
 * its buttons open the groups dialog, the notification centre, the settings overview (tab "") and
 * the own profile.
 */
public final class OnDoneAction implements BinaryFunction {
    public final String title;
    public final MutableState group;
    public final MutableState contact;
    public final MutableState settingsOpen;
    public final MutableState settingsTab;
    public final MutableState groupsOpen;
    public final MutableState notificationsOpen;
    public final MutableState profileUsername;
    public final MutableState account;
    public final MutableState unreadCount;

    public OnDoneAction(String title, MutableState group, MutableState contact, MutableState settingsOpen,
            MutableState settingsTab, MutableState groupsOpen, MutableState notificationsOpen,
            MutableState profileUsername, MutableState account, MutableState unreadCount) {
        this.title = title;
        this.group = group;
        this.contact = contact;
        this.settingsOpen = settingsOpen;
        this.settingsTab = settingsTab;
        this.groupsOpen = groupsOpen;
        this.notificationsOpen = notificationsOpen;
        this.profileUsername = profileUsername;
        this.account = account;
        this.unreadCount = unreadCount;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A low pair of changed bits equal to 2 marks the inputs as unchanged; if the composer
        // also allows skipping, the previous output of this group is kept and nothing below runs.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The account is read once here, and onProfile captures this value, so a profile tap uses
        // the account as it was at this composition.
        NativeAccount profile = (NativeAccount) account.getValue();
        boolean inSettings = Boolean.TRUE.equals(settingsOpen.getValue());
        // Settings count as a conversation so that back also shows there; for example, with
        // settings open and no contact or group, back is shown.
        boolean inConversation = inSettings || contact.getValue() != null || group.getValue() != null;
        // Back closes the innermost layer, as the shell's BackHandler does: settings sub-tab, then
        // settings, then group, then contact.
        NullaryFunction onBack = () -> {
            if (Boolean.TRUE.equals(settingsOpen.getValue())) {
                // With the tab "privacy", the first back sets the tab to "" and the second back
                // closes settings.
                if (!"".equals(settingsTab.getValue())) settingsTab.setValue("");
                else settingsOpen.setValue(Boolean.FALSE);
            } else if (group.getValue() != null) {
                group.setValue(null);
            } else {
                contact.setValue(null);
            }
            return Unit.INSTANCE;
        };
        NullaryFunction onGroups = () -> {
            groupsOpen.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        };
        NullaryFunction onNotifications = () -> {
            notificationsOpen.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        };
        NullaryFunction onSettings = () -> {
            // Clearing the tab before opening makes settings start at the overview rather than at
            // the tab left open last time.
            settingsTab.setValue("");
            settingsOpen.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        };
        NullaryFunction onProfile = () -> {
            profileUsername.setValue(profile.getUsername());
            return Unit.INSTANCE;
        };
        ChatScreensKt.chatTopBar(title, profile, inConversation, ((Number) unreadCount.getValue()).intValue(),
                onBack, onGroups, onNotifications, onSettings, onProfile, null, composer, 0);
        return Unit.INSTANCE;
    }
}
