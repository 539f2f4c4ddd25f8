/*
 * Compose content lambda for a send control: it builds a NativeCredentialsSubmitAction click
 * handler from shared MutableStates, callbacks, the account, the client and a coroutine scope,
 * keeps it in the composer's remembered slot, and passes it with an enabled flag and a label
 * lambda to P.n1_2.k. The MutableStates are owned by the caller and shared by reference with both
 * the cached action and the label, so a write made through one is seen by the other on its next
 * read.
 */
package com.backend.social.nativeapp;

import app.chat.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ChatScreenComposable implements Function2 {
    public final MutableState draft;
    public final NativeAccount sessionState;
    public final MutableState selected;
    public final Function1 onSend;
    public final MutableState attachments;
    public final MutableState pending;
    public final CoroutineScope scope;
    public final BackendClient apiClient;
    public final MutableState loading;
    public final Function1 onClose;
    public final Function0 onRetry;
    public final MutableState sheetVisible;
    public final MutableState messageText;
    public final MutableState unread;
    public final MutableState typing;
    public final MutableState muted;
    public final MutableState pinned;
    public final MutableState replyTo;
    public final MutableState draftId;

    /**
     * Parameters are not assigned in declaration order: nullaryFunction becomes onRetry,
     * unaryFunction onSend and unaryFunction2 onClose, while the thirteen MutableStates fill draft
     * through draftId in field order, so callers must match this positional order.
     */
    public ChatScreenComposable(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, Function0 nullaryFunction, Function1 unaryFunction, Function1 unaryFunction2, NativeAccount nativeAccount, BackendClient backendClient, CoroutineScope scope) {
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
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // Compose skip path: when the low two bits of the second argument equal 2 and getSkipping() is true,
        // nothing is rebuilt or emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Composer composerImpl2 = (Composer) composer;
            // This call and endReplaceGroup() below bracket the cached-action lookup and must stay paired.
            composerImpl2.startReplaceGroup(1193073354);
            State draftState = this.draft;
            // changed compares with equals against the value stored for the previous composition,
            // while changedInstance compares by identity, so the account, scope and client count
            // as changed only when a different object is passed.
            boolean changed = ((((composerImpl2.changed(draftState) | composerImpl2.changedInstance(this.sessionState)) | composerImpl2.changed(this.selected)) | composerImpl2.changed(this.onSend)) | composerImpl2.changed(this.attachments)) | composerImpl2.changed(this.pending);
            CoroutineScope scope = this.scope;
            boolean changedWithScope = changed | composerImpl2.changedInstance(scope);
            BackendClient backendClient = this.apiClient;
            // The rebuild check covers draft, sessionState, selected, onSend, attachments,
            // pending, scope, apiClient, loading, onClose and onRetry; a new sheetVisible,
            // messageText, unread, typing, muted, pinned, replyTo or draftId alone keeps the old
            // action with its old references.
            boolean invalid = (changedWithScope | composerImpl2.changedInstance(backendClient)) | composerImpl2.changed(this.loading) | composerImpl2.changed(this.onClose) | composerImpl2.changed(this.onRetry);
            Object cached = composerImpl2.rememberedValue();
            MutableState mutableState = this.sheetVisible;
            // The action is rebuilt when any tracked input changed or when the remembered value is
            // T.l_2.a, and the new one is written back so the next composition can reuse it.
            if (invalid || cached == T.l_2.a) {
                cached = new NativeCredentialsSubmitAction(mutableState, this.messageText, this.draft, this.selected, this.attachments, this.pending, this.unread, this.typing, this.loading, this.muted, this.pinned, this.replyTo, this.draftId, this.onRetry, this.onSend, this.onClose, this.sessionState, backendClient, scope);
                composerImpl2.updateRememberedValue(cached);
            }
            Object action = cached;
            composerImpl2.endReplaceGroup();
            Function0 onClick = (Function0) action;
            MutableState mutableState2 = this.messageText;
            // Only the click action is cached. The enabled argument is worked out again on every
            // composition from messageText and the current draft.
            // The label is handed on through a lambda: ComposableLambda calls its block through
            // Function3's erased invoke, which the compiler leaves out of SocialScreenLambda.
            SocialScreenLambda label = new SocialScreenLambda(mutableState2, 3, mutableState);
            // Adapts the boxed Integer change flags to the int that SocialScreenLambda.invoke
            // takes; a null flag would throw here.
            Function3<Object, Composer, Integer, Unit> labelContent = (scope1, composer1, changed1) -> {
                label.invoke(scope1, composer1, changed1.intValue());
                return Unit.INSTANCE;
            };
            // Enabled example: SettingsScreens.getFlag(messageText) false with draft "hi" gives
            // true; a draft of "  " is blank and gives false, as does a true flag with any draft.
            P.n1_2.k(onClick, null, !SettingsScreens.getFlag(mutableState2) && !StringsKt.isBlank((String) draftState.getValue()), null, null, null, b0.f_2.b(-180375817, labelContent, composerImpl2), composerImpl2, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
