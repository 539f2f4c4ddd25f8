package com.backend.social.nativeapp;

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
    public final T.Y_2 firstState;
    public final T.Y_2 flagState;
    public final Object nameState;
    public final Object bioState;
    public final Object avatarState;
    public final Object valueState;

    /**
     * Mode 1 keeps the scope in nameState and the client in bioState. The casts in invoke depend
     * on this layout.
     */
    public ProfileActionRunner(CoroutineScope p1, T.Y_2 p2, BackendClient p3, P.M2_2 p4, String p5, T.Y_2 p6) {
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
        // A field's meaning depends on mode, because each constructor places its arguments
        // differently. Changing a constructor's assignments means changing the matching case.
        switch (this.mode) {
            case 0:
            // Mode 0 clears three holders, then sets bioState to "Private" and avatarState to the
            // captured string.
            this.firstState.setValue(null);
            this.flagState.setValue(false);
            ((T.Y_2) this.nameState).setValue(null);
            ((T.Y_2) this.bioState).setValue("Private");
            ((T.Y_2) this.avatarState).setValue((String) this.valueState);
            break;
            case 1:
            RequestState pending = RequestState.Pending;
            T.Y_2 statusState = this.firstState;
            // The pending status is set here, before the delete job is created and handed off.
            StatusMessagesKt.setStatus(statusState, "profile", pending, "Suppression de la banni\u00e8re\u2026");
            BackendClient backendClient = (BackendClient) this.bioState;
            T.Y_2 flag = this.flagState;
            P.M2_2 hostState = (P.M2_2) this.avatarState;
            String value = (String) this.valueState;
            DeleteBannerJob callback = new DeleteBannerJob(backendClient, hostState, value, flag, statusState, null);
            CoroutineScope coroutinescope = (CoroutineScope) this.nameState;
            BuildersKt.launch(coroutinescope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callback);
            break;
            case 2:
            d0.s_2 receiveQueue = (d0.s_2) this.avatarState;
            T.Y_2 callback3 = (T.Y_2) this.nameState;
            y.u_2 state = (y.u_2) this.bioState;
            StateUpdateJob createInstance = new StateUpdateJob(state, this.firstState, this.flagState, receiveQueue, callback3, null);
            CoroutineScope coroutinescope3 = (CoroutineScope) this.valueState;
            BuildersKt.launch(coroutinescope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, createInstance);
            break;
            case 3:
            // Mode 3 selects "password" and empties the five other holders.
            this.firstState.setValue("password");
            this.flagState.setValue("");
            ((T.Y_2) this.nameState).setValue("");
            ((T.Y_2) this.bioState).setValue("");
            ((T.Y_2) this.avatarState).setValue("");
            ((T.Y_2) this.valueState).setValue("");
            break;
            default:
            // Mode 4, and any mode not listed above, runs SettingsSubmitJob.
            CoroutineScope coroutinescope2 = (CoroutineScope) this.valueState;
            SettingsSubmitJob callback2 = new SettingsSubmitJob(this.firstState, (BackendClient) this.bioState, this.flagState, (UnaryFunction) this.avatarState, (T.Y_2) this.nameState, null);
            BuildersKt.launch(coroutinescope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callback2);
            break;
        }
        return Unit.INSTANCE;
    }

    public ProfileActionRunner(T.Y_2 p1, T.Y_2 p2, T.Y_2 p3, T.Y_2 p4, T.Y_2 p5, T.Y_2 p6) {
        this.mode = 3;
        this.firstState = p1;
        this.flagState = p2;
        this.nameState = p3;
        this.bioState = p4;
        this.avatarState = p5;
        this.valueState = p6;
    }

    public ProfileActionRunner(T.Y_2 p1, T.Y_2 p2, T.Y_2 p3, UnaryFunction p4, BackendClient p5, CoroutineScope p6) {
        this.mode = 4;
        this.valueState = p6;
        this.firstState = p1;
        this.bioState = p5;
        this.flagState = p2;
        this.avatarState = p4;
        this.nameState = p3;
    }

    public ProfileActionRunner(String p1, T.Y_2 p2, T.Y_2 p3, T.Y_2 p4, T.Y_2 p5, T.Y_2 p6) {
        this.mode = 0;
        this.valueState = p1;
        this.firstState = p2;
        this.flagState = p3;
        this.nameState = p4;
        this.bioState = p5;
        this.avatarState = p6;
    }

    public ProfileActionRunner(CoroutineScope p1, y.u_2 p2, T.Y_2 p3, T.Y_2 p4, d0.s_2 p5, T.Y_2 p6) {
        this.mode = 2;
        this.valueState = p1;
        this.bioState = p2;
        this.firstState = p3;
        this.flagState = p4;
        this.avatarState = p5;
        this.nameState = p6;
    }
}
