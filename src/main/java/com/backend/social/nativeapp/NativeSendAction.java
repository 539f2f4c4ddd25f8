/*
 * Wraps one of two kinds of no-argument action. The constructor that takes a CoroutineScope first
 * gets its mode from the caller. Modes 0 and 1 both hand the scope, the client, the callback and
 * five states to ChatComponentsKt.startSyncIfIdle unchanged. The constructor that takes a String
 * first fixes mode 2. That mode builds a RemoveGroupRequest for the group and a RemoveGroupAction
 * on stateA. It then passes both to MessagesScreen.launchLoad along with the helper, callback,
 * label and session token. sessionToken, group, request and label are typed as Object because the
 * two constructors store different types in them.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import app.auth.ChatComponentsKt;

public final class NativeSendAction implements NullaryFunction {
    public final int mode;
    public final Object sessionToken;
    public final BackendClient apiClient;
    public final Object group;
    public final MutableState stateA;
    public final CoroutineScope scope;
    public final Object request;
    public final UnaryFunction callback;
    public final Object label;

    public NativeSendAction(String p1, BackendClient p2, NativeGroup p3, MutableState p4, CoroutineScope p5, VibrationHelper p6, UnaryFunction p7, String p8) {
        this.mode = 2;
        this.sessionToken = p1;
        this.apiClient = p2;
        this.group = p3;
        this.stateA = p4;
        this.scope = p5;
        this.request = p6;
        this.callback = p7;
        this.label = p8;
    }

    /**
     * Values are stored by position: p4 lands in sessionToken, p6 in group, p7 in request and p8
     * in label, and each is a MutableState here. invoke casts them back to MutableState only in
     * modes 0 and 1, so p9 must be one of those.
     */
    public NativeSendAction(CoroutineScope p1, MutableState p2, BackendClient p3, MutableState p4, UnaryFunction p5, MutableState p6, MutableState p7, MutableState p8, int p9) {
        this.mode = p9;
        this.scope = p1;
        this.stateA = p2;
        this.apiClient = p3;
        this.sessionToken = p4;
        this.callback = p5;
        this.group = p6;
        this.request = p7;
        this.label = p8;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
            CoroutineScope coroutinescope = this.scope;
            MutableState conversationState = this.stateA;
            BackendClient client = this.apiClient;
            MutableState sessionState = (MutableState) this.sessionToken;
            UnaryFunction action = this.callback;
            MutableState groupState = (MutableState) this.group;
            MutableState requestState = (MutableState) this.request;
            MutableState labelState = (MutableState) this.label;
            ChatComponentsKt.startSyncIfIdle(coroutinescope, conversationState, client, sessionState, action, groupState, requestState, labelState);
            break;
            case 1:
            CoroutineScope coroutinescope2 = this.scope;
            MutableState conversationState2 = this.stateA;
            BackendClient client2 = this.apiClient;
            MutableState sessionState2 = (MutableState) this.sessionToken;
            UnaryFunction action2 = this.callback;
            MutableState groupState2 = (MutableState) this.group;
            MutableState requestState2 = (MutableState) this.request;
            MutableState labelState2 = (MutableState) this.label;
            ChatComponentsKt.startSyncIfIdle(coroutinescope2, conversationState2, client2, sessionState2, action2, groupState2, requestState2, labelState2);
            break;
            default:
            VibrationHelper context = (VibrationHelper) this.request;
            UnaryFunction dataStore3 = this.callback;
            CoroutineScope coroutinescope3 = this.scope;
            String labelText = (String) this.label;
            // The same group object goes to both the request and the removal action. The removal
            // action also receives stateA, and the fixed 1 is its last argument.
            RemoveGroupRequest callback = new RemoveGroupRequest(this.apiClient, (NativeGroup) this.group, null);
            RemoveGroupAction removeAction = new RemoveGroupAction(this.stateA, (NativeGroup) this.group, 1);
            MessagesScreen.launchLoad(coroutinescope3, context, dataStore3, labelText, callback, (String) this.sessionToken, removeAction);
            break;
        }
        return unit;
    }
}
