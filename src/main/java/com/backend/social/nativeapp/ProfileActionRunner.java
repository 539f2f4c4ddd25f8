/*
 * Bundles five profile and settings click handlers in one NullaryFunction. Each constructor picks
 * mode and stores its captured values by position in loosely typed fields, so what a field holds
 * depends on the mode. Modes 0 and 3 reset groups of mutable states synchronously. Modes 1, 2 and
 * 4 start a coroutine job in a captured scope and return without waiting for it.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import ui.StatusMessagesKt;

// One click handler per mode; the fields hold whatever that handler captured.
public final class ProfileActionRunner implements NullaryFunction {
    public final int mode;
    public final MutableState firstState;
    public final MutableState flagState;
    public final Object nameState;
    public final Object bioState;
    public final Object avatarState;
    public final Object valueState;

    /**
     * Mode 1: p1 is the scope, stored in nameState; p3 is the client, in bioState; p4 is the
     * snackbar host, in avatarState; and p5 is a string, in valueState.
     */
    public ProfileActionRunner(CoroutineScope p1, MutableState p2, BackendClient p3, SnackbarHostState p4, String p5, MutableState p6) {
        this.mode = 1;
        this.nameState = p1;
        this.firstState = p2;
        this.bioState = p3;
        this.avatarState = p4;
        this.valueState = p5;
        this.flagState = p6;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
            // Mode 0 clears the first three states, sets bioState to "Private" and copies the
            // captured string into avatarState.
            this.firstState.setValue(null);
            this.flagState.setValue(false);
            ((MutableState) this.nameState).setValue(null);
            ((MutableState) this.bioState).setValue("Private");
            ((MutableState) this.avatarState).setValue((String) this.valueState);
            break;
            case 1:
            RequestState pending = RequestState.Pending;
            MutableState statusState = this.firstState;
            // The pending status is written synchronously before launch, so it is already visible
            // even if the job has not started yet.
            StatusMessagesKt.setStatus(statusState, "profile", pending, "Suppression de la banni\u00e8re\u2026");
            BackendClient backendClient = (BackendClient) this.bioState;
            MutableState flag = this.flagState;
            SnackbarHostState hostState = (SnackbarHostState) this.avatarState;
            String value = (String) this.valueState;
            DeleteBannerJob callback = new DeleteBannerJob(backendClient, hostState, value, flag, statusState, null);
            CoroutineScope coroutinescope = (CoroutineScope) this.nameState;
            BuildersKt.launch(coroutinescope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callback);
            break;
            case 2:
            SnapshotStateList receiveQueue = (SnapshotStateList) this.avatarState;
            MutableState callback3 = (MutableState) this.nameState;
            LazyListState state = (LazyListState) this.bioState;
            // Mode 2 gives StateUpdateJob the LazyListState, firstState, flagState, the
            // SnapshotStateList and the state held in nameState; the scope sits in valueState.
            StateUpdateJob createInstance = new StateUpdateJob(state, this.firstState, this.flagState, receiveQueue, callback3, null);
            CoroutineScope coroutinescope3 = (CoroutineScope) this.valueState;
            BuildersKt.launch(coroutinescope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, createInstance);
            break;
            case 3:
            // Mode 3 sets firstState to "password" and empties the other five states.
            this.firstState.setValue("password");
            this.flagState.setValue("");
            ((MutableState) this.nameState).setValue("");
            ((MutableState) this.bioState).setValue("");
            ((MutableState) this.avatarState).setValue("");
            ((MutableState) this.valueState).setValue("");
            break;
            default:
            // The default branch covers mode 4, built by the constructor that takes a
            // UnaryFunction. It launches the same SettingsSubmitJob type as ChatSetupAction's mode
            // 3, with the scope read from valueState.
            CoroutineScope coroutinescope2 = (CoroutineScope) this.valueState;
            SettingsSubmitJob callback2 = new SettingsSubmitJob(this.firstState, (BackendClient) this.bioState, this.flagState, (UnaryFunction) this.avatarState, (MutableState) this.nameState, null);
            BuildersKt.launch(coroutinescope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callback2);
            break;
        }
        return Unit.INSTANCE;
    }

    public ProfileActionRunner(MutableState p1, MutableState p2, MutableState p3, MutableState p4, MutableState p5, MutableState p6) {
        this.mode = 3;
        this.firstState = p1;
        this.flagState = p2;
        this.nameState = p3;
        this.bioState = p4;
        this.avatarState = p5;
        this.valueState = p6;
    }

    public ProfileActionRunner(MutableState p1, MutableState p2, MutableState p3, UnaryFunction p4, BackendClient p5, CoroutineScope p6) {
        this.mode = 4;
        this.valueState = p6;
        this.firstState = p1;
        this.bioState = p5;
        this.flagState = p2;
        this.avatarState = p4;
        this.nameState = p3;
    }

    public ProfileActionRunner(String p1, MutableState p2, MutableState p3, MutableState p4, MutableState p5, MutableState p6) {
        this.mode = 0;
        this.valueState = p1;
        this.firstState = p2;
        this.flagState = p3;
        this.nameState = p4;
        this.bioState = p5;
        this.avatarState = p6;
    }

    public ProfileActionRunner(CoroutineScope p1, LazyListState p2, MutableState p3, MutableState p4, SnapshotStateList p5, MutableState p6) {
        this.mode = 2;
        this.valueState = p1;
        this.bioState = p2;
        this.firstState = p3;
        this.flagState = p4;
        this.avatarState = p5;
        this.nameState = p6;
    }
}
