package com.backend.social.nativeapp;

import app.functional.Function0;

/**
 * Returns the server id of the message held in messageState, or null when the state holds none.
 */
public final class MessageIdProvider implements Function0 {
    public final int variant;
    public final d0.s_2 messageState;

    public MessageIdProvider(d0.s_2 messageState, int variant) {
        this.variant = variant;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 expects a NativePrivateMessage and the others a NativeChatMessage. Any
                // other type throws ClassCastException.
                NativePrivateMessage nativePrivateMessage = (NativePrivateMessage) R3.m_2.z(this.messageState);
                if (nativePrivateMessage != null) {
                    return nativePrivateMessage.getServerMessageId();
                }
                return null;
            default:
                NativeChatMessage nativeChatMessage = (NativeChatMessage) R3.m_2.z(this.messageState);
                if (nativeChatMessage != null) {
                    return nativeChatMessage.getServerMessageId();
                }
                return null;
        }
    }
}
