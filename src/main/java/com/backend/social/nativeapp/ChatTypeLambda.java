/*
 * Computes a value from the captured ChatMode, choosing the branch by mode; each branch passes its
 * result, together with T.S_2.j, to T.d_2.L.
 */
package com.backend.social.nativeapp;

import kotlin.jvm.functions.Function0;

public final class ChatTypeLambda implements Function0 {
    public final int mode;
    public final ChatMode chatType;

    public ChatTypeLambda(ChatMode chatType, int mode) {
        this.mode = mode;
        this.chatType = chatType;
    }

    @Override
    public final Object invoke() {
        // Mode 0 turns RandomChat into the label "Private" and any other chat type, null included,
        // into "General". Mode 1 tests for RandomChat, and every other mode tests for Invite.
        switch (this.mode) {
            case 0: {
                ChatMode randomChat = ChatMode.RandomChat;
                return T.d_2.L(this.chatType == randomChat ? "Private" : "General", T.S_2.j);
            }
            case 1: {
                ChatMode randomChat = ChatMode.RandomChat;
                return T.d_2.L(this.chatType == randomChat, T.S_2.j);
            }
            default: {
                ChatMode invite = ChatMode.Invite;
                return T.d_2.L(this.chatType == invite, T.S_2.j);
            }
        }
    }
}
