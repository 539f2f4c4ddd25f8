/*
 * Supplier of a message list computed from a SnapshotStateList and a NativeAccount. Mode 0
 * delegates to buildMessageRows with both states. Any other mode reads the current values of the
 * two states and the account's username, then filters through ChatSearchUi.filterMessages.
 */
package com.backend.social.nativeapp;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class GroupChatSource implements Function0 {
    public final SnapshotStateList nativeGroup;
    public final NativeAccount nativeAccount;
    public final MutableState filterMode$delegate;
    public final MutableState nativeTab$delegate;
    public final int switching;

    public GroupChatSource(SnapshotStateList nativeGroup, NativeAccount nativeAccount, MutableState filterMode$delegate, MutableState nativeTab$delegate, int switching) {
        this.switching = switching;
        this.nativeGroup = nativeGroup;
        this.nativeAccount = nativeAccount;
        this.filterMode$delegate = filterMode$delegate;
        this.nativeTab$delegate = nativeTab$delegate;
    }

    @Override
    public final Object invoke() {
        switch (switching) {
            case 0:
                return NativeGroupChatUiKt.buildMessageRows(nativeGroup, nativeAccount, filterMode$delegate, nativeTab$delegate);
            default:
                // Both states are read on every call, so each result reflects their values at that
                // moment. filterMode$delegate must hold a String and nativeTab$delegate a
                // ConversationFilter, or the casts throw.
                String query = (String) this.filterMode$delegate.getValue();
                ConversationFilter mode = (ConversationFilter) this.nativeTab$delegate.getValue();
                String userId = nativeAccount.getUsername();
                // Three new MessageFilterLambda objects, built with 21, 22 and 23, go to every
                // filter call.
                MessageFilterLambda filterLambda1 = new MessageFilterLambda(21);
                MessageFilterLambda filterLambda2 = new MessageFilterLambda(22);
                MessageFilterLambda filterLambda3 = new MessageFilterLambda(23);
                return ChatSearchUi.filterMessages(nativeGroup, query, mode, userId, filterLambda1, filterLambda2, filterLambda3);
        }
    }
}
