/*
 * Signs the user out from a no-argument action. It clears the BackendClient session, then sets the
 * shared MutableState to AuthStatusScreensKt.$idleState.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import app.functional.NullaryFunction;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements NullaryFunction {
    /**
     * Every value runs the same two steps.
     */
    public final int kind;
    public final BackendClient viewModel;
    public final MutableState state;

    public ResetStateAction(BackendClient backendClient, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = backendClient;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        Object idleState = AuthStatusScreensKt.$idleState;
        BackendClient backendClient = this.viewModel;
        switch (this.kind) {
            case 0: {
                // The session is cleared first, so anything reacting to the idle state sees a
                // client whose clearSession call has already returned.
                backendClient.clearSession();
                mutableState.setValue(idleState);
                return unit;
            }
            default: {
                backendClient.clearSession();
                mutableState.setValue(idleState);
                return unit;
            }
        }
    }
}
