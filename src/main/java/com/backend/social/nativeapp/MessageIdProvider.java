/*
 * Returns the server message id of the last element in a SnapshotStateList. Variant 0 reads that
 * element as a NativePrivateMessage, and other variants read it as a NativeChatMessage.
 */
package com.backend.social.nativeapp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class MessageIdProvider implements Function0 {
    public final int variant;
    public final SnapshotStateList messageState;

    public MessageIdProvider(SnapshotStateList messageState, int variant) {
        this.variant = variant;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // lastOrNull gives null for an empty list, so the provider then returns null
                // instead of throwing. An element of the other message type throws
                // ClassCastException.
                NativePrivateMessage nativePrivateMessage = (NativePrivateMessage) CollectionsKt.lastOrNull(this.messageState);
                if (nativePrivateMessage != null) {
                    return nativePrivateMessage.getServerMessageId();
                }
                return null;
            default:
                NativeChatMessage nativeChatMessage = (NativeChatMessage) CollectionsKt.lastOrNull(this.messageState);
                if (nativeChatMessage != null) {
                    return nativeChatMessage.getServerMessageId();
                }
                return null;
        }
    }
}
