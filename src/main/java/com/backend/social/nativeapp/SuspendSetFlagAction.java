package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.auth.ChatComponentsKt;
import app.auth.ChatComposablesKt;

/**
 * Clears flagState to false. Mode 0 goes through ChatComponentsKt.setFlag and any other mode
 * through ChatComposablesKt.setFlag.
 */
public final class SuspendSetFlagAction implements FlowCollector {
    public final int mode;
    public final T.Y_2 flagState;

    public SuspendSetFlagAction(T.Y_2 displayed, int mode) {
        this.mode = mode;
        this.flagState = displayed;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                // The scope is cast but never used, so a value of another type still throws
                // ClassCastException.
                w.b_2 scope = (w.b_2) value;
                ChatComponentsKt.setFlag(this.flagState, false);
                return Unit.INSTANCE;
            }
            default: {
                w.b_2 scope = (w.b_2) value;
                ChatComposablesKt.setFlag(this.flagState, false);
                return Unit.INSTANCE;
            }
        }
    }
}
