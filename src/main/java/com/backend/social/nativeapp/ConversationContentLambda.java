package com.backend.social.nativeapp;

import app.auth.ChatComponentsKt;

/**
 * Passes its captured values to ChatComponentsKt.ConversationMenu each time it is invoked with a
 * composer.
 */
public final class ConversationContentLambda implements c4.e_2 {
    public final NativeConversation conversation;
    public final BackendClient viewModel;
    public final boolean selectionMode;
    public final c4.a_2 onBack;
    public final c4.a_2 onOpenInfo;
    public final c4.a_2 onMute;
    public final c4.a_2 onResetChat;
    public final c4.a_2 onOpenSettings;
    public final c4.a_2 onDeleteChat;

    public ConversationContentLambda(NativeConversation conversation, BackendClient viewModel, boolean selectionMode, c4.a_2 onBack, c4.a_2 onOpenInfo, c4.a_2 onMute, c4.a_2 onResetChat, c4.a_2 onOpenSettings, c4.a_2 onDeleteChat, int changed) {
        this.conversation = conversation;
        this.viewModel = viewModel;
        this.selectionMode = selectionMode;
        this.onBack = onBack;
        this.onOpenInfo = onOpenInfo;
        this.onMute = onMute;
        this.onResetChat = onResetChat;
        this.onOpenSettings = onOpenSettings;
        this.onDeleteChat = onDeleteChat;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.m_2 composer = (T.m_2) obj;
        ((Integer) obj2).getClass();
        // The flag is always the constant T.d_2.X(1). It is not taken from the second argument.
        int i = T.d_2.X(1);
        NativeConversation conversation = this.conversation;
        BackendClient viewModel = this.viewModel;
        c4.a_2 onOpenSettings = this.onOpenSettings;
        c4.a_2 onDeleteChat = this.onDeleteChat;
        ChatComponentsKt.ConversationMenu(conversation, viewModel, selectionMode, onBack, this.onOpenInfo, onMute, onResetChat, onOpenSettings, onDeleteChat, composer, i);
        return Q3.o_2.a;
    }
}
