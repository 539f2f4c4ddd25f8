/*
 * Callback interface for chat events: connecting and reconnecting, errors, loaded, edited and
 * deleted messages, reactions, typing, unread counts and user status changes.
 */
package com.backend.social.nativeapp;

import java.util.LinkedHashMap;

public interface MessageEventListener {
    void onConnected();

    void onError(String str);

    void onMessageDeleted(String str);

    void onMessageEdited(NativePrivateMessage nativePrivateMessage, String str);

    void onMessagesLoaded(String str, LinkedHashMap linkedHashMap);

    void onReactionAdded(String str, String str2);

    void onReconnecting(long j);

    void onTyping(String str, boolean z);

    void onUnreadCountChanged(String str, int i);

    void onUserStatusChanged(String str, boolean z, boolean z2);
}
