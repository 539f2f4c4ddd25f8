/*
 * Adapts a conversation menu into a Compose function. Each call passes the captured conversation,
 * client, selection flag and six callbacks, together with the Composer it receives, to
 * ChatComponentsKt.ConversationMenu.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import app.auth.ChatComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConversationContentLambda implements Function2 {
    public final NativeConversation conversation;
    public final BackendClient viewModel;
    public final boolean selectionMode;
    public final Function0 onBack;
    public final Function0 onOpenInfo;
    public final Function0 onMute;
    public final Function0 onResetChat;
    public final Function0 onOpenSettings;
    public final Function0 onDeleteChat;

    /**
     * The trailing changed argument is not stored; invoke passes the constant 1 to X instead.
     */
    public ConversationContentLambda(NativeConversation conversation, BackendClient viewModel, boolean selectionMode, Function0 onBack, Function0 onOpenInfo, Function0 onMute, Function0 onResetChat, Function0 onOpenSettings, Function0 onDeleteChat, int changed) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The constant 1 goes to X here, whatever value was passed to the constructor.
        int i = T.d_2.X(1);
        NativeConversation conversation = this.conversation;
        BackendClient viewModel = this.viewModel;
        Function0 onOpenSettings = this.onOpenSettings;
        Function0 onDeleteChat = this.onDeleteChat;
        // All six callbacks share the type Function0, so the compiler cannot catch a swap. The
        // order must stay onBack, onOpenInfo, onMute, onResetChat, onOpenSettings, onDeleteChat,
        // matching ConversationMenu's parameters.
        ChatComponentsKt.ConversationMenu(conversation, viewModel, selectionMode, onBack, this.onOpenInfo, onMute, onResetChat, onOpenSettings, onDeleteChat, composer, i);
        return Unit.INSTANCE;
    }
}
