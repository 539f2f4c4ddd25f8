/*
 * Flow collector that writes false to a boolean MutableState for each emitted value; mode chooses
 * whether ChatComponentsKt.setFlag or ChatComposablesKt.setFlag does the write.
 */
package com.backend.social.nativeapp;

import androidx.compose.foundation.interaction.DragInteraction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.auth.ChatComponentsKt;
import app.auth.ChatComposablesKt;
import androidx.compose.runtime.MutableState;

public final class SuspendSetFlagAction implements FlowCollector {
    public final int mode;
    public final MutableState flagState;

    public SuspendSetFlagAction(MutableState displayed, int mode) {
        this.mode = mode;
        this.flagState = displayed;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                // Each value is cast to DragInteraction.Start, so emitting any other type throws
                // ClassCastException before the flag changes.
                DragInteraction.Start scope = (DragInteraction.Start) value;
                ChatComponentsKt.setFlag(this.flagState, false);
                // Returns Unit at once without suspending, so the continuation is never resumed or
                // stored.
                return Unit.INSTANCE;
            }
            default: {
                DragInteraction.Start scope = (DragInteraction.Start) value;
                ChatComposablesKt.setFlag(this.flagState, false);
                return Unit.INSTANCE;
            }
        }
    }
}
