package com.backend.social.nativeapp;

import app.auth.ChatComponentsKt;
import app.auth.ChatComposablesKt;

/**
 * Clears flagState to false. Mode 0 goes through ChatComponentsKt.setFlag and any other mode
 * through ChatComposablesKt.setFlag.
 */
public final class SuspendSetFlagAction implements o4.e_2 {
    public final int mode;
    public final T.Y_2 flagState;

    public SuspendSetFlagAction(T.Y_2 displayed, int mode) {
        this.mode = mode;
        this.flagState = displayed;
    }

    @Override
    public final Object a(Object value, U3.d_2 continuation) {
        switch (this.mode) {
            case 0: {
                // The scope is cast but never used, so a value of another type still throws
                // ClassCastException.
                w.b_2 scope = (w.b_2) value;
                ChatComponentsKt.setFlag(this.flagState, false);
                return Q3.o_2.a;
            }
            default: {
                w.b_2 scope = (w.b_2) value;
                ChatComposablesKt.setFlag(this.flagState, false);
                return Q3.o_2.a;
            }
        }
    }
}
