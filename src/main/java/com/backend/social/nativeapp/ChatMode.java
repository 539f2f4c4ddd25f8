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
}
