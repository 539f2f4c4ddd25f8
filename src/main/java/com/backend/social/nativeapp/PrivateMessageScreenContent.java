package com.backend.social.nativeapp;

import app.auth.ChatComponentsKt;

/**
 * Composable lambda that passes every captured value to ChatComponentsKt.MessageBubble. The value
 * of obj2 is never read: it is only unboxed, so a null or non-Integer still throws.
 */
public final class PrivateMessageScreenContent implements c4.e_2 {
    public final BackendClient account;
    public final String conversationId;
    public final NativeMessageRun viewModel;
    public final NativePrivateMessage message;
    public final boolean isMine;
    public final c4.c_2 onReport;
    public final c4.c_2 onDelete;
    public final boolean isBlocked;
    public final c4.c_2 onOpenProfile;
    public final c4.a_2 onBack;
    public final b0.a_2 contentSlot;

    /**
     * The flags argument is accepted but not stored.
     */
    public PrivateMessageScreenContent(NativePrivateMessage message, BackendClient account, String conversationId, NativeMessageRun viewModel, boolean isMine, boolean isBlocked, c4.c_2 onOpenProfile, c4.a_2 onBack, c4.c_2 onReport, c4.c_2 onDelete, b0.a_2 contentSlot, int flags) {
        this.account = account;
        this.conversationId = conversationId;
        this.viewModel = viewModel;
        this.message = message;
        this.isMine = isMine;
        this.onReport = onReport;
        this.onDelete = onDelete;
        this.isBlocked = isBlocked;
        this.onOpenProfile = onOpenProfile;
        this.onBack = onBack;
        this.contentSlot = contentSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.m_2 composer = (T.m_2) obj;
        ((Integer) obj2).getClass();
        int changed = T.d_2.X(1);
        NativeMessageRun viewModel = this.viewModel;
        // MessageBubble takes message first, then account and conversationId, which is not the
        // field order. Keep this argument order when adding parameters.
        ChatComponentsKt.MessageBubble(this.message, this.account, this.conversationId, viewModel, this.isMine, this.isBlocked, this.onOpenProfile, this.onBack, this.onReport, this.onDelete, this.contentSlot, composer, changed);
        return Q3.o_2.a;
    }
}
