/*
 * Compose content lambda that forwards its eleven captured values, together with the composer, to
 * ChatComponentsKt.MessageBubble.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.auth.ChatComponentsKt;

public final class PrivateMessageScreenContent implements Function2 {
    public final BackendClient account;
    public final String conversationId;
    public final NativeMessageRun viewModel;
    public final NativePrivateMessage message;
    public final boolean isMine;
    public final Function1 onReport;
    public final Function1 onDelete;
    public final boolean isBlocked;
    public final Function1 onOpenProfile;
    public final Function0 onBack;
    public final ComposableLambda contentSlot;

    /**
     * Arguments arrive with message first and isBlocked right after isMine, which is the order
     * MessageBubble receives them in; flags is not stored.
     */
    public PrivateMessageScreenContent(NativePrivateMessage message, BackendClient account, String conversationId, NativeMessageRun viewModel, boolean isMine, boolean isBlocked, Function1 onOpenProfile, Function0 onBack, Function1 onReport, Function1 onDelete, ComposableLambda contentSlot, int flags) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed value passed on comes from the literal 1, not from the caller's flags.
        int changed = T.d_2.X(1);
        NativeMessageRun viewModel = this.viewModel;
        ChatComponentsKt.MessageBubble(this.message, this.account, this.conversationId, viewModel, this.isMine, this.isBlocked, this.onOpenProfile, this.onBack, this.onReport, this.onDelete, this.contentSlot, composer, changed);
        return Unit.INSTANCE;
    }
}
