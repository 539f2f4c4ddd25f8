/*
 * Packs four different no-argument actions behind one NullaryFunction; the constructor used picks
 * mode and decides what each loosely typed field holds. invoke casts the fields back according to
 * mode. Mode 0 sends a group message through NativeGroupChatUiKt and returns that call's result.
 * Modes 1 and 3 start a coroutine job in the captured scope and return without waiting for it.
 * Mode 2 resets a form made of mutable states. Every mode other than 0 returns Unit.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import settings.SettingsScreenKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ChatSetupAction implements NullaryFunction {
    public final int mode;
    /**
     * client, repository, message, callback and onDone are typed as Object because each mode
     * stores a different type in them; the matching constructor shows what a given mode expects.
     */
    public final Object client;
    public final MutableState textState;
    public final Object repository;
    public final MutableState statusState;
    public final Object message;
    public final Object callback;
    public final Object onDone;

    public ChatSetupAction(NativeAccount p1, MutableState p2, MutableState p3, MutableState p4, MutableState p5, MutableState p6, MutableState p7) {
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
            MutableState status = this.statusState;
            MutableState text = this.textState;
            NativeGroupClient socketClient = (NativeGroupClient) this.client;
            return NativeGroupChatUiKt.sendMessage(socketClient, (NativeAccount) this.repository, (VibrationHelper) this.message, dataStore, typingIndicator, status, text);
            case 1:
            CoroutineScope scope = (CoroutineScope) this.client;
            MutableState messageStatus = this.statusState;
            BackendClient messageClient = (BackendClient) this.repository;
            NativeChatMessage nativeChatMessage = (NativeChatMessage) this.message;
            UnaryFunction unaryFunction = (UnaryFunction) this.callback;
            NullaryFunction nullaryFunction = (NullaryFunction) this.onDone;
            // BuildersKt.launch returns at once and the job runs later in the captured scope, so
            // this handler never sees the job's outcome; the job reports back only through the
            // states and callbacks passed to it.
            MessageActionJob job = new MessageActionJob(messageStatus, messageClient, nativeChatMessage, unaryFunction, nullaryFunction, this.textState, null);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
            break;
            case 2:
            // The status becomes "disable" when the account's twoFaEnabled is true and "setup"
            // otherwise. All five text states are then cleared, so the next form starts empty.
            String string = "setup";
            if (((NativeAccount) this.repository).twoFaEnabled) {
                string = "disable";
            }
            this.statusState.setValue(string);
            this.textState.setValue("");
            ((MutableState) this.client).setValue("");
            ((MutableState) this.message).setValue("");
            ((MutableState) this.callback).setValue("");
            ((MutableState) this.onDone).setValue("");
            break;
            default:
            // The flag is raised before the job is launched, so it is already set while the submit
            // runs.
            SettingsScreenKt.setFlag(this.statusState, true);
            CoroutineScope scope2 = (CoroutineScope) this.client;
            SettingsSubmitJob submitJob = new SettingsSubmitJob(this.textState, (BackendClient) this.repository, (MutableState) this.message, (UnaryFunction) this.callback, (MutableState) this.onDone, null);
            BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, submitJob);
            break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Mode 0: the client, account, helper, callback and typing indicator feed sendMessage, and p6
     * and p7 become statusState and textState.
     */
    public ChatSetupAction(NativeGroupClient p1, NativeAccount p2, VibrationHelper p3, UnaryFunction p4, TypingIndicator p5, MutableState p6, MutableState p7) {
        this.mode = 0;
        this.client = p1;
        this.repository = p2;
        this.message = p3;
        this.callback = p4;
        this.onDone = p5;
        this.statusState = p6;
        this.textState = p7;
    }

    public ChatSetupAction(CoroutineScope p1, MutableState p2, BackendClient p3, NativeChatMessage p4, UnaryFunction p5, NullaryFunction p6, MutableState p7) {
        this.mode = 1;
        this.client = p1;
        this.statusState = p2;
        this.repository = p3;
        this.message = p4;
        this.callback = p5;
        this.onDone = p6;
        this.textState = p7;
    }

    public ChatSetupAction(MutableState p1, CoroutineScope p2, MutableState p3, BackendClient p4, MutableState p5, UnaryFunction p6, MutableState p7) {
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
