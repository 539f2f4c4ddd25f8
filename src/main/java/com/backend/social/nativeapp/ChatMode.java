package com.backend.social.nativeapp;

/**
 * Modes sent by ChatModeSelector. Only None comes with the soft vibration.
 */
public enum ChatMode {
    None,
    RandomChat,
    GeneralChat,
    Invite;

    ChatMode() {
    }

    /**
     * Tab the main shell opens on (ChatVisibility name): RandomChat and Invite start in the private
     * tab, None and GeneralChat in the general chat.
     */
    public final String getChatType() {
        return this == RandomChat || this == Invite ? "Private" : "General";
    }

    /** Whether the main shell starts a random chat search at once (like a start=random link). */
    public final boolean getStartsRandom() {
        return this == RandomChat;
    }

    /** Whether the main shell opens the invite dialog at once (like a start=invite link). */
    public final boolean getStartsInvite() {
        return this == Invite;
    }
}
