package com.backend.social.nativeapp;

import app.chat.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Compose content lambda. It caches the submit action across recompositions and renders it through
 * P.n1_2.k.
 */
public final class ChatScreenComposable implements Function2 {
    public final T.Y_2 draft;
    public final NativeAccount sessionState;
    public final T.Y_2 selected;
    public final Function1 onSend;
    public final T.Y_2 attachments;
    public final T.Y_2 pending;
    public final CoroutineScope scope;
    public final BackendClient apiClient;
    public final T.Y_2 loading;
    public final Function1 onClose;
    public final Function0 onRetry;
    public final T.Y_2 sheetVisible;
    public final T.Y_2 messageText;
    public final T.Y_2 unread;
    public final T.Y_2 typing;
    public final T.Y_2 muted;
    public final T.Y_2 pinned;
    public final T.Y_2 replyTo;
    public final T.Y_2 draftId;

    public ChatScreenComposable(T.Y_2 mutableState, T.Y_2 mutableState2, T.Y_2 mutableState3, T.Y_2 mutableState4, T.Y_2 mutableState5, T.Y_2 mutableState6, T.Y_2 mutableState7, T.Y_2 mutableState8, T.Y_2 mutableState9, T.Y_2 mutableState10, T.Y_2 mutableState11, T.Y_2 mutableState12, T.Y_2 mutableState13, Function0 nullaryFunction, Function1 unaryFunction, Function1 unaryFunction2, NativeAccount nativeAccount, BackendClient backendClient, CoroutineScope scope) {
        this.draft = mutableState;
        this.sessionState = nativeAccount;
        this.selected = mutableState2;
        this.onSend = unaryFunction;
        this.attachments = mutableState3;
        this.pending = mutableState4;
        this.scope = scope;
        this.apiClient = backendClient;
        this.loading = mutableState5;
        this.onClose = unaryFunction2;
        this.onRetry = nullaryFunction;
        this.sheetVisible = mutableState6;
        this.messageText = mutableState7;
        this.unread = mutableState8;
        this.typing = mutableState9;
        this.muted = mutableState10;
        this.pinned = mutableState11;
        this.replyTo = mutableState12;
        this.draftId = mutableState13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.m_2 composer = (T.m_2) obj;
        T.q_2 composerImpl;
        // Compose skip path: when the low two bits of the second argument equal 2 and D() is true,
        // nothing is rebuilt or emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (T.q_2) composer).D()) {
            composerImpl.R();
        } else {
            T.q_2 composerImpl2 = (T.q_2) composer;
            // This call and q(false) below bracket the cached-action lookup and must stay paired.
            composerImpl2.X(1193073354);
            T.O0_2 draftState = this.draft;
            // The action is rebuilt only when one of these captures has changed. sheetVisible,
            // messageText, unread, typing, muted, pinned, replyTo and draftId are passed to the
            // action but are not checked here, so a change in them alone keeps the old instance.
            boolean changed = ((((composerImpl2.f(draftState) | composerImpl2.h(this.sessionState)) | composerImpl2.f(this.selected)) | composerImpl2.f(this.onSend)) | composerImpl2.f(this.attachments)) | composerImpl2.f(this.pending);
            CoroutineScope scope = this.scope;
            boolean changedWithScope = changed | composerImpl2.h(scope);
            BackendClient backendClient = this.apiClient;
            boolean invalid = (changedWithScope | composerImpl2.h(backendClient)) | composerImpl2.f(this.loading) | composerImpl2.f(this.onClose) | composerImpl2.f(this.onRetry);
            Object cached = composerImpl2.M();
            T.Y_2 mutableState = this.sheetVisible;
            // A cached value equal to T.l_2.a is also replaced, so the first composition always
            // builds the action.
            if (invalid || cached == T.l_2.a) {
                cached = new NativeCredentialsSubmitAction(mutableState, this.messageText, this.draft, this.selected, this.attachments, this.pending, this.unread, this.typing, this.loading, this.muted, this.pinned, this.replyTo, this.draftId, this.onRetry, this.onSend, this.onClose, this.sessionState, backendClient, scope);
                composerImpl2.h0(cached);
            }
            Object action = cached;
            composerImpl2.q(false);
            Function0 onClick = (Function0) action;
            T.Y_2 mutableState2 = this.messageText;
            // Only the click action is cached. The enabled argument is worked out again on every
            // composition from messageText and the current draft.
            P.n1_2.k(onClick, null, !SettingsScreens.getFlag(mutableState2) && !StringsKt.isBlank((String) draftState.getValue()), null, null, null, b0.f_2.b(-180375817, new SocialScreenLambda(mutableState2, 3, mutableState), composerImpl2), composerImpl2, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
