package com.backend.social.nativeapp;

import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import settings.SettingsScreenKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The seven fields are reused differently per mode. Each constructor sets mode and field
 * placement, so the casts in invoke must match it.
 */
public final class ChatSetupAction implements NullaryFunction {
    public final int mode;
    public final Object client;
    public final T.Y_2 textState;
    public final Object repository;
    public final T.Y_2 statusState;
    public final Object message;
    public final Object callback;
    public final Object onDone;

    /**
     * Mode 2: every field except repository holds a T.Y_2, and invoke resets all of them.
     */
    public ChatSetupAction(UserProfile p1, T.Y_2 p2, T.Y_2 p3, T.Y_2 p4, T.Y_2 p5, T.Y_2 p6, T.Y_2 p7) {
        this.mode = 2;
        this.repository = p1;
        this.statusState = p2;
        this.textState = p3;
        this.client = p4;
        this.message = p5;
        this.callback = p6;
        this.onDone = p7;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
            UnaryFunction dataStore = (UnaryFunction) this.callback;
            TypingIndicator typingIndicator = (TypingIndicator) this.onDone;
            T.Y_2 status = this.statusState;
            T.Y_2 text = this.textState;
            NativeGroupClient socketClient = (NativeGroupClient) this.client;
            // Mode 0 returns sendMessage's result directly, not the shared unit value.
            return NativeGroupChatUiKt.sendMessage(socketClient, (UserProfile) this.repository, (VibrationHelper) this.message, dataStore, typingIndicator, status, text);
            case 1:
            CoroutineScope scope = (CoroutineScope) this.client;
            T.Y_2 messageStatus = this.statusState;
            BackendClient messageClient = (BackendClient) this.repository;
            NativeChatMessage nativeChatMessage = (NativeChatMessage) this.message;
            UnaryFunction unaryFunction = (UnaryFunction) this.callback;
            NullaryFunction nullaryFunction = (NullaryFunction) this.onDone;
            // Mode 1 passes its values to MessageActionJob without changing any holder first.
            MessageActionJob job = new MessageActionJob(messageStatus, messageClient, nativeChatMessage, unaryFunction, nullaryFunction, this.textState, null);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
            break;
            case 2:
            // Mode 2 picks "disable" when two-factor is already enabled and "setup" otherwise. The
            // five text holders are then emptied.
            String string = "setup";
            if (((UserProfile) this.repository).twoFaEnabled) {
                string = "disable";
            }
            this.statusState.setValue(string);
            this.textState.setValue("");
            ((T.Y_2) this.client).setValue("");
            ((T.Y_2) this.message).setValue("");
            ((T.Y_2) this.callback).setValue("");
            ((T.Y_2) this.onDone).setValue("");
            break;
            default:
            // Mode 3, and any mode not listed above, sets the flag before launching the submit
            // job. The flag is therefore already set when the job starts.
            SettingsScreenKt.setFlag(this.statusState, true);
            CoroutineScope scope2 = (CoroutineScope) this.client;
            SettingsSubmitJob submitJob = new SettingsSubmitJob(this.textState, (BackendClient) this.repository, (T.Y_2) this.message, (UnaryFunction) this.callback, (T.Y_2) this.onDone, null);
            BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, submitJob);
            break;
        }
        return Unit.INSTANCE;
    }

    public ChatSetupAction(NativeGroupClient p1, UserProfile p2, VibrationHelper p3, UnaryFunction p4, TypingIndicator p5, T.Y_2 p6, T.Y_2 p7) {
        this.mode = 0;
        this.client = p1;
        this.repository = p2;
        this.message = p3;
        this.callback = p4;
        this.onDone = p5;
        this.statusState = p6;
        this.textState = p7;
    }

    public ChatSetupAction(CoroutineScope p1, T.Y_2 p2, BackendClient p3, NativeChatMessage p4, UnaryFunction p5, NullaryFunction p6, T.Y_2 p7) {
        this.mode = 1;
        this.client = p1;
        this.statusState = p2;
        this.repository = p3;
        this.message = p4;
        this.callback = p5;
        this.onDone = p6;
        this.textState = p7;
    }

    public ChatSetupAction(T.Y_2 p1, CoroutineScope p2, T.Y_2 p3, BackendClient p4, T.Y_2 p5, UnaryFunction p6, T.Y_2 p7) {
        this.mode = 3;
        this.statusState = p1;
        this.client = p2;
        this.textState = p3;
        this.repository = p4;
        this.message = p5;
        this.callback = p6;
        this.onDone = p7;
    }
}
